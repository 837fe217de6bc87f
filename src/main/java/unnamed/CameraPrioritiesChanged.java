/*
 * A singleton camera state event whose only behavior is a fixed string form.
 */
package unnamed;

public final class CameraPrioritiesChanged extends CameraStateEvent {

  public static final CameraPrioritiesChanged INSTANCE = new CameraPrioritiesChanged();

  @Override
  public final String toString() {
    return "CameraPrioritiesChanged";
  }
}
