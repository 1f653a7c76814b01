/*
 * Callback that receives a boolean route result together with the servlet response.
 */
package mvc.ca.base;

import javax.servlet.http.HttpServletResponse;

public interface RouteingInterface {
    public void foundRouteResult(boolean result, HttpServletResponse resp);
}
