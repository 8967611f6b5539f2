/*
 * Starts the example server on a free port and calls its handlers over real HTTP, checking the
 * JSON bodies, the port seen through JMX, and that a 404 does not stop the server.
 */
package com.pelronor.example;

import com.pelronor.core.common.api.util.NetUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

import org.apache.catalina.startup.Tomcat;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExampleServerTest {

    private static HttpURLConnection open(int port, String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
    }

    private static String read(int port, String path) throws Exception {
        try (InputStream in = open(port, path).getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next() returns the whole
            // body as one token.
            return scanner.useDelimiter("\\A").next();
        }
    }

    @Test
    public void servesJsonBuiltFromTheRequestAndKeepsServingAfterAMissingHandler() throws Exception {
        int port;
        // Binding port 0 lets the OS pick a free port. The socket is closed before Tomcat binds
        // that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Tomcat tomcat = ExampleServer.start(port);
        try {
            // Confirms NetUtils finds the embedded Tomcat's HTTP connector through the platform
            // MBean server.
            assertEquals(port, NetUtils.getServerPort());
            String hello = read(port, "/hello?dto.name=Tom&dto.age=3");
            assertTrue(hello, hello.contains("\"fieldData\":{\"name\":\"Tom\",\"age\":\"3\"}"));
            // A path with no handler answers 404, and the requests that follow check that serving
            // goes on.
            assertEquals(404, open(port, "/missing").getResponseCode());
            // This is the percent-encoded form of the gridInfo example in ExampleController's doc
            // comment.
            String selected = read(port, "/selected?gridInfo%5B%27users_selected%27%5D=%5B%7B%22id%22%3A%221%22%7D%5D");
            assertTrue(selected, selected.contains("\"users\":{\"list\":[{\"id\":\"1\"}]}"));
            String person = read(port, "/person?dto.name=Tom&dto.birthday=2024-01-31");
            assertTrue(person, person.contains("\"name\":\"Tom\""));
        } finally {
            tomcat.stop();
            tomcat.destroy();
        }
    }
}
