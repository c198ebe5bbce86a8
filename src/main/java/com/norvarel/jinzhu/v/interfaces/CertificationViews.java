/*
 * Three image slots, each settable from a Uri or from a String, plus a name to read and write and
 * one more text value read through getLagble and written through setlable.
 */
package com.norvarel.jinzhu.v.interfaces;

import android.net.Uri;

public interface CertificationViews {
    void setCardupImage(Uri url);
    void setCardDownImage(Uri url);
    void setLicense(Uri url);

    void setCardupImages(String imageurl);

    void setCardDownImages(String imageurl);

    void setLicenses(String imageurl);
    String getName();
    void setName(String name);


    String getLagble();

    void setlable(String lagble);
}
