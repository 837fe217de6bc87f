/*
 * An EditText subclass that adds only a context constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;

public class EditorView extends EditText {
    public EditorView(Context context) {
        super(context);
    }
}
