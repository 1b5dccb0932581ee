/*
 * Holds one TextView, fixed at construction.
 */
package text;

import android.widget.TextView;

public class ViewHolder {
    public final TextView view;

    public ViewHolder(TextView view) {
        this.view = view;
    }
}
