/*
 * Setter contract for the blur parameters that BlurOptions holds: style listener, radius, points,
 * alpha and scale.
 */
package holders;

import java.util.ArrayList;

public interface ListenerHolder {
    void setListener(events.Listener listener);

    void setRadius(int radius);

    void setInputPoints(ArrayList points);

    void setAlpha(double alpha);

    void setScale(double scale);
}
