/*
 * Pager callbacks for the scroll offset and rate, the scroll state and the selected index.
 */
package unnamed;

/** Told of a pager's scrolling and selection. */
public interface ScrollStateListener {
    void onScrolled(int offset, float rate);

    void onScrollStateChanged(int state);

    void onSelected(int index);
}
