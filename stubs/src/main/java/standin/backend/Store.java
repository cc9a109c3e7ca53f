// Stand-in backend state: the collections of standin/backend-seed.json held in memory and changed by requests.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    public final JSONObject db;
    /** token -> user id */
    public final Map<String, String> tokens = new HashMap<>();
    /** phone -> last code sent to it by /code */
    public final Map<String, String> codes = new HashMap<>();
    /** stored uploads by name, served under /file/V2/ */
    public final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1000;

    public Store() {
        try (InputStream in = Store.class.getResourceAsStream("/standin/backend-seed.json")) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            db = JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public JSONArray list(String name) {
        JSONArray a = db.getJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    public JSONObject obj(String name) {
        JSONObject o = db.getJSONObject(name);
        if (o == null) db.put(name, o = new JSONObject());
        return o;
    }

    public List<JSONObject> where(String name, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < list(name).size(); i++) {
            JSONObject o = list(name).getJSONObject(i);
            if (test.test(o)) out.add(o);
        }
        return out;
    }

    public JSONObject first(String name, Predicate<JSONObject> test) {
        List<JSONObject> l = where(name, test);
        return l.isEmpty() ? null : l.get(0);
    }

    public JSONObject byId(String name, String id) {
        return id == null ? null : first(name, o -> id.equals(o.getString("id")));
    }

    /** Adds the record under a fresh id and returns it. */
    public JSONObject add(String name, JSONObject o) {
        o.put("id", newId());
        list(name).add(o);
        return o;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public String saveFile(String original, byte[] data) {
        int dot = original.lastIndexOf('.');
        String name = "up" + newId() + (dot < 0 ? "" : original.substring(dot));
        files.put(name, data);
        return name;
    }

    /**
     * A stored upload, or a seeded file made on first request: a map picture ("mapFiles": name -> [width, height]),
     * a plain 320x240 picture for any other picture the state names (a "...pic..." or "...icon..." field), a guide voice ("voiceFiles": one second of silence as WAV), a city strategy (a one-page PDF showing its
     * "pdfName") or an offline pack ("packs": zip of those files).
     */
    public synchronized byte[] file(String name) {
        if (files.containsKey(name)) return files.get(name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            JSONArray size = obj("mapFiles").getJSONArray(name);
            if (size == null && namesPicture(db, name)) size = JSON.parseArray("[320, 240]");
            JSONArray pack = obj("packs").getJSONArray(name);
            if (size != null) {
                java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(size.getIntValue(0), size.getIntValue(1), java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(new java.awt.Color(0xCFE8C0));
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                g.setColor(new java.awt.Color(0x8AB4E0));
                g.fillOval(img.getWidth() / 4, img.getHeight() / 3, img.getWidth() / 3, img.getHeight() / 4);
                g.dispose();
                javax.imageio.ImageIO.write(img, "png", out);
            } else if (list("voiceFiles").contains(name)) {
                java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + 16000).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                b.put("RIFF".getBytes()).putInt(36 + 16000).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                        .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(16000);
                out.write(b.array());
            } else if (first("strategies", o -> name.equals(o.getString("pdfName"))) != null) {
                String text = "BT /F1 24 Tf 40 100 Td (" + name + ") Tj ET";
                String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                        "<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 200]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                        "<</Length " + text.length() + ">>stream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
                StringBuilder pdf = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
                for (int i = 0; i < objs.length; i++) {
                    xref.append(String.format("%010d 00000 n \n", pdf.length()));
                    pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
                }
                int at = pdf.length();
                pdf.append(xref).append("trailer\n<</Size 6/Root 1 0 R>>\nstartxref\n").append(at).append("\n%%EOF\n");
                out.write(pdf.toString().getBytes(StandardCharsets.US_ASCII));
            } else if (pack != null) {
                java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out);
                for (Object entry : pack) {
                    String e = (String) entry;
                    zip.putNextEntry(new java.util.zip.ZipEntry(e));
                    zip.write(file(e.contains(".") ? e.substring(0, e.lastIndexOf('.')) : e));
                    zip.closeEntry();
                }
                zip.finish();
            } else {
                return null;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.put(name, out.toByteArray());
        return files.get(name);
    }

    /** Whether a picture field ("picName", "picThumbName", "regionPic", "iconName"...) in o or below it names the file. */
    private static boolean namesPicture(Object o, String name) {
        if (o instanceof JSONArray) for (Object x : (JSONArray) o) if (namesPicture(x, name)) return true;
        if (o instanceof JSONObject) for (Map.Entry<String, Object> e : ((JSONObject) o).entrySet()) {
            String k = e.getKey().toLowerCase();
            if ((k.contains("pic") || k.contains("icon")) && !k.contains("suffix") && name.equals(e.getValue()) || namesPicture(e.getValue(), name)) return true;
        }
        return false;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
