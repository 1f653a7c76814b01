/*
 * Generic lookup of entities of type T by Long id or all at once, plus a name.
 */
package mvc.ca.orm;

import java.util.List;

public interface MvcORM<T> {
    public T findOne(Long id);
    public List<T> findAll();
    public String getName();
}
