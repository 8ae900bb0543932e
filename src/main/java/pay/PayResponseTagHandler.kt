/*
 * Called once per start tag while a prepay reply is parsed.
 */
package pay

import org.xmlpull.v1.XmlPullParser
import kotlin.jvm.internal.Ref

/** Fills the refs from the text of the prepay reply's tags: code, message, payInfo, referer. */
class PayResponseTagHandler(
    private val code: Ref.IntRef,
    private val message: Ref.ObjectRef<String>,
    private val payInfo: Ref.ObjectRef<String>,
    private val referer: Ref.ObjectRef<String>
) : (XmlPullParser, String) -> Unit {
    override fun invoke(parser: XmlPullParser, tag: String) {
        // nextText reads the tag's text and moves past its end tag; a non-numeric code becomes -1,
        // never the ready code 0, and other tags are ignored.
        when (tag) {
            "code" -> code.element = parser.nextText().trim().toIntOrNull() ?: -1
            "message" -> message.element = parser.nextText()
            "payInfo" -> payInfo.element = parser.nextText()
            "referer" -> referer.element = parser.nextText()
        }
    }
}
