package im.storage;

/**
 * Local copies of the images of chat messages (table img_info).
 */
public class ImgInfoSqlManager extends AbstractSQLManager {

    public static void clearInstance() {
        closeDB();
    }
}
