/*
 * Saves nodes by insert-or-replace in one transaction, deleting every stored node first when the
 * flag is set.
 */
package app.repository;

import in.galrelix.rapl.BaseApplication;
import in.galrelix.rapl.models.dao.NodeDao;

import java.util.List;

public class NodeRepository extends BaseRepository {
    private NodeDao nodeDao;

    public NodeRepository() {
        initDao();
    }

    private void initDao() {
        nodeDao = BaseApplication.getDaoSession().getNodeDao();
    }

    public void saveNodes(List nodes, boolean b) {
        if (b) {
            nodeDao.deleteAll();
        }
        nodeDao.insertOrReplaceInTx(nodes);
    }
}
