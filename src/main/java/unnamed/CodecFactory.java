/*
 * A Kotlin Function0 that builds a value according to type. Types 0 to 2 and any unlisted type
 * return a new ExtendedMessageCodec on each call. Type 3 returns a boxed Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CodecFactory implements Function0<Object> {
    public final int type;

    public CodecFactory(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return new ExtendedMessageCodec(0);
            case 1:
                return new ExtendedMessageCodec(1);
            case 2:
                return new ExtendedMessageCodec(1);
            case 3:
                // Unlike the other branches this yields an Integer rather than a codec, so the
                // result's runtime type depends on type.
                return 33554432;
            default:
                return new ExtendedMessageCodec(2);
        }
    }
}
