/*
 * Value key for an ad slot: two keys are equal when their slot numbers and labels are equal,
 * because size holds the same BANNER constant in every instance.
 */
package app.ads;

import app.proto.AdFormat;

public final class AdSlotKey {
	public final AdFormat size = AdFormat.BANNER;
	public final Integer slot;
	public final String label;

	public AdSlotKey(Integer slot, String label) {
		this.slot = slot;
		this.label = label;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && AdSlotKey.class == o.getClass()) {
			AdSlotKey other = (AdSlotKey) o;
            if (this.size != other.size) {
                return false;
            }
            // Null-safe comparison: two null slots are equal, while a null and a non-null slot are
            // not.
            if (this.slot != null ? !this.slot.equals(other.slot) : other.slot != null) {
                return false;
            }
            return this.label != null ? this.label.equals(other.label) : other.label == null;
		}
        return false;
	}

	@Override
	public final int hashCode() {
		// Uses the usual multiply-by-31 combination over the same fields as equals, so equal keys
		// get equal hashes.
		int result = this.size != null ? this.size.hashCode() : 0;
        result = 31 * result + (this.slot != null ? this.slot.hashCode() : 0);
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
		return result;
	}
}
