// Stand-in for Aria's AbsNormalEntity (old 3.x API, not served): base type of the download entity.
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
}
