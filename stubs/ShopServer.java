// Stand-in for the shop's API server (www.shop.example): answers from stubs/shop.properties, checks and keeps
// new addresses in memory. Run from the project root: java stubs/ShopServer.java PORT
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

public class ShopServer {

    public static void main(String[] args) throws IOException {
        Properties data = new Properties();
        data.load(Files.newBufferedReader(Paths.get("stubs/shop.properties")));
        List<String> addresses = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/Api/", exchange -> {
            String form = "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath(), answer = "{\"code\":\"404\",\"message\":\"no such call\"}";
            if (path.endsWith("/Index/index")) {
                answer = "{\"code\":\"200\",\"message\":\"ok\",\"data\":{\"news\":\"" + data.getProperty("news")
                        + "\",\"banners\":" + data.getProperty("banners") + ",\"types\":" + data.getProperty("types") + "}}";
            } else if (path.endsWith("/Order/addrPrompt")) {
                answer = "{\"code\":\"200\",\"data\":{\"prompt\":\"" + data.getProperty("prompt") + "\"}}";
            } else if (path.endsWith("/Order/createAddr")) {
                answer = null;
                for (String field : "addr_name contact_phone province_city_erea attach_address provice_id city_id area_id".split(" ")) {
                    if (answer == null && !form.matches(".*&" + field + "=[^&].*")) {
                        answer = "{\"code\":\"400\",\"message\":\"缺少参数 " + field + "\"}";
                    }
                }
                if (answer == null && addresses.add(form)) {
                    answer = "{\"code\":\"200\",\"message\":\"添加成功\",\"data\":[{\"addr_id\":\"" + addresses.size() + "\"}]}";
                }
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}
