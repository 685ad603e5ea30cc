/*
 * Stand-in for the subscription TV service's server, run on this machine (com.sun.net.httpserver).
 * It answers the app's requests from catalogue.json: pack.php, channels.php, vod.php, lang.php,
 * serie.php, vch.php, radio.php, radio_pack.php and active.php, in the JSON shapes the app parses,
 * encrypted as the app decrypts them (AES/CBC/PKCS5Padding, key = SHA-256 of the passphrase,
 * IV = MD5 of the uid, Base64) when a uid is given, plain JSON when none is. It serves the media
 * its lists link to: /media/... a generated WAV tone, /img/... a generated one-colour PNG, and
 * 404 for any other path. Links are built from the request's Host header.
 * Run on its own: java -cp <classes>:<android-all jar> standin.TvServer [port, 8580] passphrase
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TvServer implements HttpHandler {

	private final int port;
	private final String passphrase;
	private JSONObject catalogue;
	private HttpServer server;
	private ExecutorService pool;

	public TvServer(int port, String passphrase) {
		this.port = port;
		this.passphrase = passphrase;
	}

	// the catalogue comes from the classpath, else from stubs/standin/ under the working directory
	public void start() throws IOException {
		InputStream in = TvServer.class.getResourceAsStream("catalogue.json");
		try (InputStream data = in != null ? in : new FileInputStream("stubs/standin/catalogue.json")) {
			catalogue = new JSONObject(new String(data.readAllBytes(), StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
		server = HttpServer.create(new InetSocketAddress(port), 0);
		pool = Executors.newCachedThreadPool();
		server.setExecutor(pool);
		server.createContext("/", this);
		server.start();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		if (args.length == 0) {
			System.err.println("usage: standin.TvServer [port] passphrase");
			return;
		}
		int port = args.length > 1 ? Integer.parseInt(args[0]) : 8580;
		new TvServer(port, args[args.length - 1]).start();
		System.out.println("TV server stand-in on port " + port);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			int eq = pair.indexOf('=');
			q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		String base = "http://" + ex.getRequestHeaders().getFirst("Host");
		try {
			JSONObject answer = new JSONObject();
			switch (path) {
			case "/pack.php": answer.put("bouquets", pick("bouquets", q.get("pack_id"), false, base)); break;
			case "/channels.php": answer.put("channels", channels(q.get("pack_id"), q.get("login"), base)); break;
			case "/vod.php": answer.put("channels", pick("movies", null, false, base)); break;
			case "/lang.php": answer.put("channels", pick("languages", null, false, base)); break;
			case "/serie.php": answer.put("channels", pick("series", null, true, base)); break; // pack 999: every series item
			case "/vch.php": answer.put("channels", pick("series", q.get("pack_id"), false, base)); break;
			case "/radio.php": answer.put("channels", pick("radio", null, false, base)); break;
			case "/radio_pack.php": answer.put("channels", pick("radio_packs", null, false, base)); break;
			case "/active.php": answer.put("status", "0").put("message", catalogue.getString("refusal")); break;
			default:
				if (path.startsWith("/media/")) {
					send(ex, 200, "audio/wav", wav(440 + Math.floorMod(path.hashCode(), 440)));
				} else if (path.startsWith("/img/")) {
					send(ex, 200, "image/png", png(0x404040 | path.hashCode() & 0xffffff));
				} else {
					send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
			String json = answer.toString();
			send(ex, 200, q.containsKey("uid") ? "text/plain" : "application/json; charset=utf-8",
					(q.containsKey("uid") ? encrypt(json, q.get("uid")) : json).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	// the items of a catalogue list in pack (none: those without a pack), links made absolute
	private JSONArray pick(String list, String pack, boolean all, String base) throws JSONException {
		JSONArray items = catalogue.getJSONArray(list), out = new JSONArray();
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i), copy = new JSONObject();
			if (!all && !item.optString("pack").equals(pack == null ? "" : pack)) continue;
			for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
				String key = keys.next(), value = item.getString(key);
				if (!key.equals("pack")) copy.put(key, value.startsWith("/") ? base + value : value);
			}
			out.put(copy);
		}
		return out;
	}

	// channels with their link ending in code=<login> and the guide's current and next programme
	private JSONArray channels(String pack, String login, String base) throws JSONException {
		JSONArray out = pick("channels", pack, false, base);
		ZonedDateTime now = ZonedDateTime.now(); // the wall clock (Robolectric shadows System.currentTimeMillis)
		for (int c = 0; c < out.length(); c++) {
			JSONObject ch = out.getJSONObject(c);
			ch.put("ch", ch.getString("ch") + "?code=" + login);
			JSONArray slots = catalogue.getJSONObject("schedules").optJSONArray((String) ch.remove("schedule"));
			int n = slots == null ? 0 : slots.length();
			// the daily slots laid out from yesterday to the day after tomorrow; k is the one on now
			long[] at = new long[4 * n];
			for (int i = 0; i < at.length; i++) {
				at[i] = now.toLocalDate().plusDays(i / n - 1).atTime(LocalTime.parse(slots.getJSONObject(i % n).getString("at")))
						.atZone(now.getZone()).toEpochSecond();
			}
			int k = 0;
			while (n > 0 && at[k + 1] <= now.toEpochSecond()) k++;
			for (String s : new String[] { "current", "next" }) {
				JSONObject p = n == 0 ? null : slots.getJSONObject(k % n);
				ch.put(s, n == 0 ? "" : p.getString("title")).put("desc_" + s, n == 0 ? "" : p.getString("desc"))
						.put("start_" + s, n == 0 ? "" : String.valueOf(at[k])).put("end_" + s, n == 0 ? "" : String.valueOf(at[k + 1]));
				k++;
			}
		}
		return out;
	}

	private String encrypt(String json, String uid) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE,
				new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "AES"),
				new IvParameterSpec(MessageDigest.getInstance("MD5").digest(uid.getBytes(StandardCharsets.UTF_8))));
		return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
	}

	// 3 s of a sine tone, 8 kHz mono 16-bit PCM
	private static byte[] wav(int hz) {
		int samples = 3 * 8000;
		ByteBuffer b = ByteBuffer.allocate(44 + 2 * samples).order(ByteOrder.LITTLE_ENDIAN);
		b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
				.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2)
				.putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
		for (int i = 0; i < samples; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * hz * i / 8000)));
		return b.array();
	}

	// a 64x64 picture of one colour
	private static byte[] png(int rgb) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 64 * 64; i++) image.setRGB(i % 64, i / 64, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean head = ex.getRequestMethod().equals("HEAD");
		ex.sendResponseHeaders(status, head ? -1 : body.length);
		try (OutputStream os = ex.getResponseBody()) {
			if (!head) os.write(body);
		}
	}
}
