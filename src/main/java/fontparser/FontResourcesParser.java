/*
 * Reads a font-family XML document with a pull parser: it skips to the root tag, gives up on any
 * other root, then walks the root's direct children and turns each font tag into an int triple.
 */
package fontparser;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Reads a font-family XML resource into its font entries. */
public final class FontResourcesParser {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private FontResourcesParser() {
    }

    /**
     * The family's fonts as a {@code List<int[]>} of {resource id, weight, italic (0 or 1)}, or
     * null when the document's root is not a font-family tag.
     */
    public static Object parse(XmlPullParser parser, Resources resources) throws XmlPullParserException, IOException {
        int event;
        while ((event = parser.next()) != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
        }
        if (event != XmlPullParser.START_TAG) {
            // Reached when the document ends before any start tag.
            throw new XmlPullParserException("No start tag found");
        }
        if (!"font-family".equals(parser.getName())) {
            return null;
        }
        // This attribute view follows the parser's current tag, so reading it at each font tag
        // gives that tag's attributes.
        AttributeSet attrs = Xml.asAttributeSet(parser);
        List<int[]> fonts = new ArrayList<>();
        int depth = parser.getDepth();
        // Stops at the end of the document or at the family's own end tag, whose depth equals the
        // root's.
        while ((event = parser.next()) != XmlPullParser.END_DOCUMENT
                && (event != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            // Only direct children named font count; tags nested deeper are skipped.
            if (event == XmlPullParser.START_TAG && parser.getDepth() == depth + 1 && "font".equals(parser.getName())) {
                // Missing attributes default to id 0, weight 400 and style 0, so a font tag with
                // only fontWeight 700 gives {0, 700, 0}.
                fonts.add(new int[] {
                    attrs.getAttributeResourceValue(ANDROID, "font", 0),
                    attrs.getAttributeIntValue(ANDROID, "fontWeight", 400),
                    attrs.getAttributeIntValue(ANDROID, "fontStyle", 0)
                });
            }
        }
        return fonts;
    }
}
