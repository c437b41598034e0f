// Stand-in for the collage photo server: computes the templates, posters, backgrounds and splicings for N photos and serves their PNGs.
package photoserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * GET /photo/PhotoInfo?count=N answers MtpjModleBean's JSON; GET /photo/img/KIND_INDEX_COUNT.png
 * draws the image it names. Slots are in the editor's units (it halves them into dp): the canvas,
 * 320 x 400 dp, is W x H units. Every slot edge is even, so halving loses nothing.
 */
public final class PhotoServer {
    private static final int W = 640, H = 800;
    private static final int MAX_COUNT = 9; // the picker's maxSelectable
    private static final int WHITE = 0xFFFFFFFF, PINK = 0xFFFF508F, GREY = 0xFF6B7D8A;
    private static final int TEMPLATES = 4; // rows, columns, grid, one large over a row
    private static final int[] POSTER_COLOURS = {0xFFFF508F, 0xFF1C2A34};
    private static final int[] FREE_COLOURS = {0xFFFFE4EC, 0xFFDCEBFA, 0xFFFFF3C4};
    private static final String[] INTERVALS = {"0", "10", "20"};
    private static final Pattern IMAGE = Pattern.compile("/photo/img/([tpfs])_(\\d)_([1-9])\\.png");

    private final HttpServer server;

    private PhotoServer(HttpServer server) {
        this.server = server;
    }

    public static PhotoServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", PhotoServer::handle);
        server.start();
        return new PhotoServer(server);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8045;
        start(port);
        System.out.println("Photo server on http://127.0.0.1:" + port + "/photo/PhotoInfo?count=N");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher image = IMAGE.matcher(path);
        if (path.equals("/photo/PhotoInfo")) {
            int count = count(exchange.getRequestURI().getRawQuery());
            if (count < 1 || count > MAX_COUNT) {
                send(exchange, 400, "text/plain", "count must be 1 to " + MAX_COUNT);
            } else {
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/photo/img/";
                send(exchange, 200, "application/json", info(base, count));
            }
        } else if (image.matches() && Integer.parseInt(image.group(2)) < size(image.group(1).charAt(0))) {
            byte[] png = image(image.group(1).charAt(0), Integer.parseInt(image.group(2)), Integer.parseInt(image.group(3)));
            send(exchange, 200, "image/png", png);
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    /** The count parameter, or 0 when it is missing or not a number. */
    private static int count(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("count=")) {
                try {
                    return Integer.parseInt(pair.substring(6));
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    private static String info(String base, int n) {
        List<Object> template = new ArrayList<>(), poster = new ArrayList<>(), free = new ArrayList<>(), splicing = new ArrayList<>();
        for (int k = 0; k < TEMPLATES; k++) {
            String thumb = base + "t_" + k + "_" + n + ".png";
            Map<String, Object> e = entry(100 + k, thumb, thumb, k, TEMPLATES);
            e.put("ImgInfo", slotInfo(template(k, n)));
            template.add(e);
        }
        for (int k = 0; k < POSTER_COLOURS.length; k++) {
            String url = base + "p_" + k + "_" + n + ".png";
            Map<String, Object> e = entry(200 + k, url, url, k, POSTER_COLOURS.length);
            e.put("ImgInfo", slotInfo(poster(k, n)));
            poster.add(e);
        }
        for (int k = 0; k < FREE_COLOURS.length; k++) {
            String url = base + "f_" + k + "_" + n + ".png";
            free.add(entry(300 + k, url, url, k, FREE_COLOURS.length));
        }
        for (int k = 0; k < INTERVALS.length; k++) {
            Map<String, Object> e = entry(400 + k, base + "s_" + k + "_" + n + ".png", null, k, INTERVALS.length);
            e.put("Interval", INTERVALS[k]);
            splicing.add(e);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("Template", template);
        list.put("Poster", poster);
        list.put("Free", free);
        list.put("Splicing", splicing);
        return new Gson().toJson(Collections.singletonMap("list", list));
    }

    /** The last entry of each group is for VIPs. */
    private static Map<String, Object> entry(int id, String imgUrl, String showImgUrl, int k, int groupSize) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("Id", id);
        e.put("ImgUrl", imgUrl);
        if (showImgUrl != null) {
            e.put("Show_ImgUrl", showImgUrl);
        }
        e.put("Charge", k == groupSize - 1 ? "VIP" : "");
        return e;
    }

    private static List<Map<String, String>> slotInfo(List<int[]> slots) {
        List<Map<String, String>> info = new ArrayList<>();
        for (int[] s : slots) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("x", String.valueOf(s[0]));
            m.put("y", String.valueOf(s[1]));
            m.put("width", String.valueOf(s[2]));
            m.put("height", String.valueOf(s[3]));
            info.add(m);
        }
        return info;
    }

    /** Template k's n slots, tiling the canvas. */
    private static List<int[]> template(int k, int n) {
        if (k == 0) {
            return grid(n, 1, 0);
        } else if (k == 1) {
            return grid(n, n, 0);
        } else if (k == 2) {
            return grid(n, (int) Math.ceil(Math.sqrt(n)), 0);
        }
        List<int[]> slots = new ArrayList<>();
        int split = n == 1 ? H : cut(H, 2, 3);
        band(slots, 0, split, 1, 0);
        band(slots, split, H, n - 1, 0);
        return slots;
    }

    /** Poster k's n windows, inside a frame. */
    private static List<int[]> poster(int k, int n) {
        return k == 0 ? grid(n, (int) Math.ceil(Math.sqrt(n)), 24) : grid(n, 1, 40);
    }

    /** n cells in rows of cols; the last row shares its width among the cells left. */
    private static List<int[]> grid(int n, int cols, int inset) {
        List<int[]> slots = new ArrayList<>();
        int rows = (n + cols - 1) / cols;
        for (int r = 0; r < rows; r++) {
            band(slots, cut(H, r, rows), cut(H, r + 1, rows), r < rows - 1 ? cols : n - cols * (rows - 1), inset);
        }
        return slots;
    }

    /** m cells side by side between y0 and y1, each shrunk by inset on every side. */
    private static void band(List<int[]> slots, int y0, int y1, int m, int inset) {
        for (int c = 0; c < m; c++) {
            int x0 = cut(W, c, m);
            slots.add(new int[]{x0 + inset, y0 + inset, cut(W, c + 1, m) - x0 - 2 * inset, y1 - y0 - 2 * inset});
        }
    }

    /** The i-th of n even division points of total. */
    private static int cut(int total, int i, int n) {
        return 2 * (total / 2 * i / n);
    }

    private static int size(char kind) {
        switch (kind) {
            case 't': return TEMPLATES;
            case 'p': return POSTER_COLOURS.length;
            case 'f': return FREE_COLOURS.length;
            default: return INTERVALS.length;
        }
    }

    /**
     * Thumbnails (t, s) are a tenth of the canvas, with the slots drawn apart; a poster (p) is half
     * of it, opaque but for transparent windows over its slots; a background (f) is one colour.
     */
    private static byte[] image(char kind, int k, int n) throws IOException {
        switch (kind) {
            case 't': return png(10, WHITE, template(k, n), PINK, 1);
            case 'p': return png(2, POSTER_COLOURS[k], poster(k, n), 0, 0);
            case 'f': return png(2, FREE_COLOURS[k], Collections.<int[]>emptyList(), 0, 0);
            default: return png(10, WHITE, grid(n, 1, 0), GREY, 1 + Integer.parseInt(INTERVALS[k]) / 10);
        }
    }

    /** A PNG of the canvas divided by scale: bg, with each rect (less gap pixels) in fill. */
    private static byte[] png(int scale, int bg, List<int[]> rects, int fill, int gap) throws IOException {
        int w = W / scale, h = H / scale;
        int[] px = new int[w * h];
        Arrays.fill(px, bg);
        for (int[] r : rects) {
            for (int y = r[1] / scale + gap; y < (r[1] + r[3]) / scale - gap; y++) {
                for (int x = r[0] / scale + gap; x < (r[0] + r[2]) / scale - gap; x++) {
                    px[y * w + x] = fill;
                }
            }
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
