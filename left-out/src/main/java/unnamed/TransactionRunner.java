/*
 * Function that inserts the held WorkEntity through the DAO's entity adapter, using the
 * DbConnection it receives, and returns xl7.a.
 */
package unnamed;

public final class TransactionRunner implements ox2 {
    public final WorkDao dao;
    public final WorkEntity entity;

    public TransactionRunner(WorkDao dao, WorkEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object obj) {
        DbConnection connection = (DbConnection) obj;
        this.dao.entityAdapter.insert(connection, this.entity);
        return xl7.a;
    }
}
