// Stand-in for the jobs web API behind Constant.SERVER_URL (a server that can't be had here): it serves
// /job-apps-final/api.php on 127.0.0.1 from a tab-separated jobs file, computing each answer from it.
// Start: java stubs/server/jobsapi/JobsServer.java PORT stubs/server/jobs.tsv
package jobsapi;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

public class JobsServer {

    static final int PAGE_SIZE = 5;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Jobs API on http://127.0.0.1:" + server.getAddress().getPort() + "/job-apps-final/api.php");
    }

    /**
     * The file's lines starting with '#' are comments; the first other line names the columns, and
     * each line after it is a job.
     */
    public static HttpServer start(int port, Path jobsFile) throws IOException {
        List<Map<String, String>> jobs = new ArrayList<>();
        String[] columns = null;
        for (String line : Files.readAllLines(jobsFile, StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.isEmpty()) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            if (columns == null) {
                columns = cells;
                continue;
            }
            Map<String, String> job = new LinkedHashMap<>();
            for (int i = 0; i < columns.length; i++) {
                job.put(columns[i], i < cells.length ? cells[i] : "");
            }
            jobs.add(job);
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/job-apps-final/api.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            List<Map<String, String>> answer = new ArrayList<>();
            if (query.containsKey("latest")) {
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, jobs.size());
                answer.addAll(jobs.subList(from, Math.min(from + PAGE_SIZE, jobs.size())));
            } else if (query.containsKey("job_search")) {
                String term = query.get("job_search").toLowerCase(Locale.ROOT);
                String city = query.getOrDefault("city", "");
                for (Map<String, String> job : jobs) {
                    boolean matches = (job.get("job_name") + "\n" + job.get("job_designation") + "\n"
                            + job.get("job_company_name")).toLowerCase(Locale.ROOT).contains(term);
                    if (matches && (city.isEmpty() || city.equals(job.get("city_name")))) {
                        answer.add(job);
                    }
                }
            }
            int pages = ((query.containsKey("latest") ? jobs.size() : answer.size()) + PAGE_SIZE - 1) / PAGE_SIZE;
            StringJoiner jobInfo = new StringJoiner(",", "[", "]");
            for (Map<String, String> job : answer) {
                StringJoiner cells = new StringJoiner(",", "{", "}");
                for (Map.Entry<String, String> cell : job.entrySet()) {
                    cells.add(quote(cell.getKey()) + ":" + quote(cell.getValue()));
                }
                jobInfo.add(cells.toString());
            }
            byte[] body = ("{\"JOBS_APP\":{\"total_records\":" + pages + ",\"job_info\":" + jobInfo + "}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
