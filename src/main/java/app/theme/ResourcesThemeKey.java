package app.theme;

import android.content.res.Resources;

import app.settings.AppSettings;

/**
 * Immutable value object that combines a {@link Resources} instance with a {@link android.content.res.Resources.Theme}.
 * <p>
 * It delegates {@link Object#equals(Object)} and {@link Object#hashCode()} to both of the held values.
 */
public final class ResourcesThemeKey {
	public final Resources resources;
	public final Resources.Theme theme;

	public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
		this.resources = resources;
		this.theme = theme;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		// The exact class check keeps equality symmetric with any other type, even one carrying
		// the same two fields.
		if (other == null || ResourcesThemeKey.class != other.getClass()) return false;
		ResourcesThemeKey that = (ResourcesThemeKey)other;
		// resources is dereferenced directly, so a key built with null resources throws here;
		// theme goes through AppSettings.objectsEqual instead.
		if (!resources.equals(that.resources)) return false;
		return AppSettings.objectsEqual(theme, that.theme);
	}

	@Override
	public final int hashCode() {
		return AppSettings.hashOf(resources, theme);
	}
}
