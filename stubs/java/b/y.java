// Stand-in for OkHttp 3's okhttp3.Protocol under its shrunken name b.y; each constant is named as the real
// Protocol constant it stands for.
package b;

public enum y {
    HTTP_1_1
}
