// Stand-in for Cling's DIDL item (org.fourthline.cling, not served by any registry): a media item and its
// first resource (URL and duration).
package org.fourthline.cling.support.model.item;

public class Item {
    private final Res firstResource;

    public Item(Res firstResource) {
        this.firstResource = firstResource;
    }

    public Res getFirstResource() {
        return firstResource;
    }

    public static class Res {
        private final String value, duration;

        public Res(String value, String duration) {
            this.value = value;
            this.duration = duration;
        }

        public String getValue() {
            return value;
        }

        public String getDuration() {
            return duration;
        }
    }
}
