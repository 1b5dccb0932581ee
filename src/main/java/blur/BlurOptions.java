/*
 * Plain holder for blur radius, style listener, alpha, points and scale.
 */
package blur;

import java.util.ArrayList;

public class BlurOptions {
    public int radius;
    public events.Listener style;
    public double alpha;
    public ArrayList points;
    public double scale;
}
