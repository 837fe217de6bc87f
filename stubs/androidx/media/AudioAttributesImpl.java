// Stand-in for the media library's audio attributes holder type.
package androidx.media;

public interface AudioAttributesImpl {
}
