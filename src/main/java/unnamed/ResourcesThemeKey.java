/*
 * Key pairing a Resources object with a theme, equal when both parts are equal, with a matching
 * hash.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && ResourcesThemeKey.class == other.getClass()) {
            ResourcesThemeKey key = (ResourcesThemeKey) other;
            // An exact class match is required; resources must be non-null here, while theme may
            // be null on either side.
            return this.resources.equals(key.resources) && Objects.equals(this.theme, key.theme);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.resources, this.theme);
    }
}
