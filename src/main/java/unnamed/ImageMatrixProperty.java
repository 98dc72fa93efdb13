/*
 * Exposes an ImageView's image matrix as an animatable property. get copies into one shared
 * Matrix, so each returned value is overwritten by the next get.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property {

    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public Object get(Object o) {
        ImageView view = (ImageView) o;
        matrix.set(view.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(Object o, Object value) {
        ((ImageView) o).setImageMatrix((Matrix) value);
    }
}
