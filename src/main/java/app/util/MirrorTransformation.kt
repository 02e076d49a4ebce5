/*
 * A Picasso transformation that returns a horizontally mirrored copy of the source bitmap.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix

import com.squareup.picasso.Transformation
class MirrorTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val destBitmap =
            Bitmap.createBitmap(width, source.height, source.config)
        val matrix = Matrix()
        // Scaling x by -1 puts pixels at negative x, and shifting by width maps x to width - x,
        // e.g. x=0 of a 100px image goes to 100.
        matrix.setScale(-1f, 1f)
        matrix.postTranslate(width.toFloat(), 0f)
        val canvas = Canvas(destBitmap)
        canvas.drawBitmap(source, matrix, null)
        source.recycle()
        return destBitmap
    }

    override fun key(): String {
        return "mirror"
    }
}
