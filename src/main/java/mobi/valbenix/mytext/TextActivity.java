/*
 * Done renders the text in black at 32sp onto a bitmap sized from the paint's measurements, stores
 * it in the static field, sets RESULT_OK with no result intent and finishes. The caller therefore
 * has to read textBitmap after it receives the result. Empty input keeps the screen open with a
 * toast instead.
 */
package mobi.valbenix.mytext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mobi.valbenix.R;

/**
 * Text sticker screen: done draws the typed text onto a bitmap just big enough for it and hands it
 * to the editor through the static textBitmap.
 */
public class TextActivity extends AppCompatActivity {

    /**
     * Static handoff that holds the last rendered bitmap until the next done replaces it.
     */
    public static Bitmap textBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        final EditText input = findViewById(R.id.text_input);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String text = input.getText().toString();
                // Empty text would measure zero wide, and createBitmap rejects a zero width. The
                // test emptyTextReturnsNothing expects this branch.
                if (text.isEmpty()) {
                    Toast.makeText(TextActivity.this, "Please type some text", Toast.LENGTH_SHORT).show();
                    return;
                }
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.BLACK);
                // scaledDensity includes the user's font-size setting as well as screen density.
                paint.setTextSize(32 * getResources().getDisplayMetrics().scaledDensity);
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                // The width is the text's advance rounded up. The height is descent minus ascent,
                // and ascent is negative, so an ascent of -30 and a descent of 8 give 38 px.
                textBitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)),
                        metrics.descent - metrics.ascent, Bitmap.Config.ARGB_8888);
                // Putting the baseline at -ascent places the top of the tallest glyphs at row 0
                // and the descent at the bottom edge, so nothing is clipped.
                new Canvas(textBitmap).drawText(text, 0, -metrics.ascent, paint);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
