package myUtil;

public class UnicodeUtil {
    public static String decode(String unicodeStr) throws Exception {
        StringBuffer retBuf = new StringBuffer();
        while (true) {
            int iFrom = unicodeStr.indexOf("\\u");
            if (iFrom > -1) {
                // Assumes exactly four hex digits follow the marker; fewer remaining characters
                // make substring throw, and non-hex digits make parseInt throw.
                int iTo = iFrom + 6;
                String xx = unicodeStr.substring(iFrom + 2, iTo);
                int cInt = Integer.parseInt(xx, 16);
                char c = (char) cInt;
                retBuf.append(unicodeStr.substring(0, iFrom));
                retBuf.append(String.valueOf(c));
                unicodeStr = unicodeStr.substring(iTo);
            }else{
                retBuf.append(unicodeStr);
                break;
            }
        }
        return retBuf.toString();
    }

    // 공백을 제외한 모든 문자를 4자리 \\u 형식으로 인코딩
    public static String encode(final String unicode) throws Exception {
        StringBuffer retBuf = new StringBuffer();
        for (int i = 0; i < unicode.length(); i++) {
            if(unicode.charAt(i) == ' ') retBuf.append(" ");
            else {
                retBuf.append("\\u");
                String hex = Integer.toHexString(unicode.charAt(i));
                for (int j = hex.length(); j < 4; j++) retBuf.append('0');
                retBuf.append(hex);
            }
        }

        return retBuf.toString();
    }
}
