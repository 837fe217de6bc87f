/*
 * A frame layout whose controller drives a popup helper built from this view and a new ListView on
 * the same context.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A view whose popup lists the choices.
 */
public final class ChooserView extends FrameLayout {
    public final ChooserController controller;

    public ChooserView(Context context) {
        super(context);
        this.controller = new ChooserController(new PopupHelper(this, new ListView(context)));
    }
}
