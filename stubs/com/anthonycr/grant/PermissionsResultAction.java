// Stand-in for the anthonycr Grant library's PermissionsResultAction (com.anthonycr.grant, not served):
// told once whether all asked permissions were granted or which one was denied.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
