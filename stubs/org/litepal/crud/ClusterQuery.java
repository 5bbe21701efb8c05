package org.litepal.crud;

import java.util.List;

/**
 * Stands in for LitePal's {@code org.litepal.crud.ClusterQuery}: the query that
 * {@link DataSupport#where(String...)} returns.
 */
public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, this.conditions);
    }
}
