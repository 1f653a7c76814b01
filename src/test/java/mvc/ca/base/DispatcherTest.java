/*
 * Starts an embedded Jetty server with a Dispatcher mounted under "/app" and drives it with raw
 * HTTP through a LocalConnector. Notes receives an injected Store, so a note posted in one request
 * is read back in the next from the same cached instances.
 */
package mvc.ca.base;

import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.LocalConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

import mvc.ca.base.data.Body;
import mvc.ca.base.service.InjectService;
import mvc.ca.base.service.Injectable;

/** Sends raw requests through a Dispatcher in embedded Jetty. */
public class DispatcherTest {
    /** Service that keeps a note. */
    @Injectable
    public static class Store {
        String note;
    }

    /** Controller that saves and reads the note. */
    @Controller
    public static class Notes {
        @InjectService
        Store store;

        @POST(route = "/notes")
        public void save(@Body String body) {
            store.note = body;
        }

        @GET(route = "/notes")
        public void read(HttpServletResponse resp) throws Exception {
            resp.getWriter().print(store.note);
        }
    }

    @Test
    public void routesRequestsToControllers() throws Exception {
        Server server = new Server();
        LocalConnector connector = new LocalConnector(server);
        server.addConnector(connector);
        new ServletContextHandler(server, "/app").addServlet(Dispatcher.class, "/*")
                .setInitParameter("controllers", " " + Notes.class.getName() + " ");
        server.start();
        // Content-Length 5 matches "hello", which arrives as the @Body string and is kept in the
        // injected Store.
        connector.getResponse("POST /app/notes HTTP/1.0\r\nContent-Length: 5\r\n\r\nhello");
        assertTrue(connector.getResponse("GET /app/notes HTTP/1.0\r\n\r\n").endsWith("\r\n\r\nhello"));
        // No handler is registered for "GET /x", so the dispatcher answers 404.
        assertTrue(connector.getResponse("GET /app/x HTTP/1.0\r\n\r\n").startsWith("HTTP/1.1 404"));
        server.stop();
    }
}
