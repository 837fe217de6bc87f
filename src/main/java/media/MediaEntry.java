/*
 * Holds a media metadata entry's list of string values as given.
 */
package media;

import java.util.List;

/// A media metadata entry with its values.
public final class MediaEntry {
	public final List<String> values;

	public MediaEntry(List<String> values) {
		this.values = values;
	}
}
