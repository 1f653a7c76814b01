/*
 * Routes each HTTP request to a controller method chosen by its verb and path. init reads
 * comma-separated class names from the "controllers" init parameter and instantiates each
 * @Controller class. It wires @InjectService fields through a shared instance cache and records
 * one "VERB /route" key per verb annotation. service then builds the same key from the request,
 * sets 404 when nothing matches, and fills the handler's arguments. The handler is invoked on the
 * cached controller instance, so controllers and injected services live as long as the servlet.
 */
package mvc.ca.base;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mvc.ca.base.data.Body;
import mvc.ca.base.service.InjectService;
import mvc.ca.base.service.Injectable;

/** Servlet that routes requests to the annotated handlers of the controllers it is given. */
public class Dispatcher extends HttpServlet implements RouteingInterface {
    private final Map<Class<?>, Object> instances = new HashMap<>();
    private final Map<String, Method> handlers = new HashMap<>();

    @Override
    public void init() throws ServletException {
        try {
            // Names are trimmed, so " a.B , c.D " loads two classes; listed classes without
            // @Controller are skipped without error.
            for (String name : getInitParameter("controllers").split(",")) {
                Class<?> type = Class.forName(name.trim());
                if (type.isAnnotationPresent(Controller.class)) {
                    instance(type);
                    for (Method method : type.getDeclaredMethods()) {
                        for (Object a : method.getAnnotations()) {
                            // @GET(route = "/notes") yields the key "GET /notes"; a method
                            // carrying several verb annotations registers under each, and a later
                            // method with the same key replaces the earlier one.
                            String key = a instanceof GET ? "GET " + ((GET) a).route()
                                    : a instanceof POST ? "POST " + ((POST) a).route()
                                    : a instanceof PUT ? "PUT " + ((PUT) a).route()
                                    : a instanceof DELETE ? "DELETE " + ((DELETE) a).route() : null;
                            if (key != null) {
                                handlers.put(key, method);
                            }
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new ServletException(e);
        }
    }

    /**
     * Returns one shared instance per class, creating it on first request and injecting its
     * services recursively.
     */
    private Object instance(Class<?> type) throws ReflectiveOperationException {
        Object instance = instances.get(type);
        if (instance == null) {
            // Needs a public no-argument constructor; otherwise the reflective exception reaches
            // init and is rethrown as ServletException.
            instance = type.getConstructor().newInstance();
            // Cached before its fields are injected, so two services that inject each other get
            // the existing instance instead of recursing endlessly.
            instances.put(type, instance);
            for (Field field : type.getDeclaredFields()) {
                // A field is filled only when it is marked @InjectService and its declared type is
                // itself @Injectable.
                if (field.isAnnotationPresent(InjectService.class) && field.getType().isAnnotationPresent(Injectable.class)) {
                    field.setAccessible(true);
                    field.set(instance, instance(field.getType()));
                }
            }
        }
        return instance;
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // Strips the context path: URI "/app/notes" under context "/app" gives "/notes"; the query
        // string is not part of getRequestURI.
        String route = req.getRequestURI().substring(req.getContextPath().length());
        Method handler = handlers.get(req.getMethod() + " " + route);
        foundRouteResult(handler != null, resp);
        if (handler == null) {
            return;
        }
        Parameter[] params = handler.getParameters();
        Object[] args = new Object[params.length];
        for (int i = 0; i < args.length; i++) {
            if (params[i].isAnnotationPresent(Body.class)) {
                // The "\A" delimiter makes the whole body a single token; an empty body yields "".
                Scanner body = new Scanner(req.getReader()).useDelimiter("\\A");
                args[i] = body.hasNext() ? body.next() : "";
            } else {
                Class<?> type = params[i].getType();
                // Parameters of any other type receive null.
                args[i] = type == HttpServletRequest.class ? req : type == HttpServletResponse.class ? resp : null;
            }
        }
        try {
            // The target is the instance cached in init for the handler's declaring class;
            // exceptions thrown by the handler arrive wrapped in InvocationTargetException and are
            // rethrown as ServletException.
            handler.invoke(instances.get(handler.getDeclaringClass()), args);
        } catch (ReflectiveOperationException e) {
            throw new ServletException(e);
        }
    }

    @Override
    public void foundRouteResult(boolean result, HttpServletResponse resp) {
        // Only a missing route changes the status; matched handlers set their own.
        if (!result) {
            resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
        }
    }
}
