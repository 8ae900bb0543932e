package app.renew;

import V4.l_2;

import java.util.Map;

public final class ConfigMapper implements l_2 {

    public final int kind;

    public ConfigMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                W4.i.b(str);
                // Messages for which d5.d_2.G returns true are not shown.
                if (!d5.d_2.G(str)) {
                    com.bumptech.glide.e_2.n(str);
                }
                return I4.l_2.a;
            default:
                Map.Entry entry = (Map.Entry) obj;
                // Each entry's key and value are passed to q.a_2.f with "=" between them.
                return q.a_2.f((String) entry.getKey(), "=", (String) entry.getValue());
        }
    }
}
