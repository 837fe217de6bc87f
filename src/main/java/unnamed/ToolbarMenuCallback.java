package unnamed;

/** A toolbar's menu callback. */
public interface ToolbarMenuCallback {
}
