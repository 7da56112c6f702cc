/*
 * Stand-in for the tracking server behind /BTS_APIs/servlet/, which can't be had here: a small HTTPS
 * server on loopback that answers the app's two calls from its own data file, units.txt beside it.
 * Its key is the JSSE key store (javax.net.ssl.keyStore); the build makes one in target/server.p12.
 * Start from the project's root: java -Djavax.net.ssl.keyStore=target/server.p12
 * -Djavax.net.ssl.keyStorePassword=trackingserver stubs/server/trackingserver/TrackingServer.java [port]
 */
package trackingserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class TrackingServer {
	static final String DATA = "stubs/server/trackingserver/units.txt";

	public static void main(String[] args) throws IOException, GeneralSecurityException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Tracking server on https://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the server on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException, GeneralSecurityException {
		List<String[]> data = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(DATA)))
			if (!line.isEmpty() && !line.startsWith("#"))
				data.add(line.split("\\|", -1));
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext("/BTS_APIs/servlet/UnitListJson", exchange -> answer(exchange, data, false));
		server.createContext("/BTS_APIs/servlet/MovementReportJson", exchange -> answer(exchange, data, true));
		server.start();
		return server;
	}

	// Rows are "user|login|password|role", "unit|login|unitId|regNo|nr|contractCancel|firstName" and
	// "report|unitId|dateTime|place|latitude|longitude|speed|reportText|route".
	static void answer(HttpExchange exchange, List<String[]> data, boolean movementReport) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] field = pair.split("=", 2);
			if (field.length == 2)
				form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
		}
		String role = null;
		List<String[]> units = new ArrayList<>(), reports = new ArrayList<>();
		for (String[] row : data) {
			if (row[0].equals("user") && row[1].equals(form.get("loginName")) && row[2].equals(form.get("password")))
				role = row[3];
			if (row[0].equals("unit") && row[1].equals(form.get("loginName")))
				units.add(row);
			if (row[0].equals("report") && row[1].equals(form.get("unitID")))
				reports.add(row);
		}
		String body = null;
		if (role != null && !movementReport)
			body = unitList(role, units);
		else if (role != null && units.stream().anyMatch(unit -> unit[2].equals(form.get("unitID"))))
			body = movementReport(reports);
		byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 403 : 200, body == null ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	static String unitList(String role, List<String[]> units) {
		StringBuilder json = new StringBuilder("{\"userRole\":" + quote(role) + ",\"unitList\":[");
		for (String[] unit : units)
			json.append(json.charAt(json.length() - 1) == '[' ? "" : ",").append("{\"unitId\":").append(unit[2])
					.append(",\"regNo\":").append(quote(unit[3])).append(",\"nr\":").append(unit[4])
					.append(",\"contractCancel\":").append(quote(unit[5])).append(",\"firstName\":")
					.append(quote(unit[6])).append('}');
		return json.append("]}").toString();
	}

	// The unit's reports in time order, then its trips: each from an IGNITION ON to the next IGNITION OFF.
	static String movementReport(List<String[]> reports) {
		reports.sort((a, b) -> a[2].compareTo(b[2]));
		List<String> movements = new ArrayList<>();
		List<int[]> trips = new ArrayList<>();
		int start = -1;
		for (int i = 0; i < reports.size(); i++) {
			String[] r = reports.get(i);
			movements.add("{\"message\":" + quote(r[3]) + ",\"latitude\":" + r[4] + ",\"longitude\":" + r[5]
					+ ",\"dateTime\":" + quote(r[2]) + ",\"speed\":" + r[6] + ",\"reportText\":" + quote(r[7])
					+ ",\"route\":" + quote(r[8]) + "}");
			if (r[7].equals("IGNITION ON") && start < 0)
				start = i;
			else if (r[7].equals("IGNITION OFF") && start >= 0) {
				trips.add(new int[] { start, i });
				start = -1;
			}
		}
		double totalDistance = 0;
		long totalSeconds = 0;
		double[] km = new double[trips.size()];
		long[] seconds = new long[trips.size()];
		for (int t = 0; t < trips.size(); t++) {
			totalDistance += km[t] = distance(reports, trips.get(t));
			totalSeconds += seconds[t] = seconds(reports, trips.get(t));
		}
		List<String> tripJson = new ArrayList<>();
		for (int t = 0; t < trips.size(); t++) {
			String[] first = reports.get(trips.get(t)[0]), last = reports.get(trips.get(t)[1]);
			tripJson.add("{\"message1\":" + quote(first[3]) + ",\"dateTime1\":" + quote(first[2]) + ",\"reportText1\":"
					+ quote(first[7]) + ",\"message2\":" + quote(last[3]) + ",\"dateTime2\":" + quote(last[2])
					+ ",\"reportText2\":" + quote(last[7]) + ",\"distance\":" + round(km[t])
					+ ",\"duration\":" + quote(hours(seconds[t])) + ",\"totalDistance\":"
					+ round(totalDistance) + ",\"totalDuration\":" + quote(hours(totalSeconds)) + "}");
		}
		return "{\"movementReport\":[" + String.join(",", movements) + "]}{\"tripReport\":["
				+ String.join(",", tripJson) + "]}";
	}

	// Great-circle length in km along the trip's positions.
	static double distance(List<String[]> reports, int[] trip) {
		double km = 0;
		for (int i = trip[0]; i < trip[1]; i++) {
			double lat1 = Math.toRadians(Double.parseDouble(reports.get(i)[4]));
			double lat2 = Math.toRadians(Double.parseDouble(reports.get(i + 1)[4]));
			double dLon = Math.toRadians(Double.parseDouble(reports.get(i + 1)[5]) - Double.parseDouble(reports.get(i)[5]));
			double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
			km += 2 * 6371 * Math.asin(Math.sqrt(h));
		}
		return km;
	}

	static long seconds(List<String[]> reports, int[] trip) {
		return Duration.between(LocalDateTime.parse(reports.get(trip[0])[2].replace(' ', 'T')),
				LocalDateTime.parse(reports.get(trip[1])[2].replace(' ', 'T'))).getSeconds();
	}

	static String hours(long seconds) {
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	static double round(double km) {
		return Math.round(km * 100) / 100.0;
	}

	static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
