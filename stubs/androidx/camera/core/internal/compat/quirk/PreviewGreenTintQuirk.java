package androidx.camera.core.internal.compat.quirk;

// Stand-in for a camera device quirk (a marker class).
public final class PreviewGreenTintQuirk {
}
