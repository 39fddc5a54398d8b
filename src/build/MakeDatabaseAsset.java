import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

/**
 * Builds the database that the app ships as assets/databases/norlemex.sqlite from the schema Room
 * exports while compiling JrDatabase: every table and index Room creates, Room's own
 * room_master_table with the schema's identity hash, and user_version set to the schema version.
 * The tables start empty.
 *
 * Arguments: the exported schema JSON and the database file to write.
 */
public class MakeDatabaseAsset {

    public static void main(String[] args) throws Exception {
        File schemaFile = new File(args[0]);
        File databaseFile = new File(args[1]);

        JsonObject database;
        try (Reader reader = Files.newBufferedReader(schemaFile.toPath())) {
            database = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("database");
        }
        int version = database.get("version").getAsInt();

        databaseFile.getParentFile().mkdirs();
        Files.deleteIfExists(databaseFile.toPath());
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:" + databaseFile.getAbsolutePath());
             Statement statement = connection.createStatement()) {
            for (JsonElement element : database.getAsJsonArray("entities")) {
                JsonObject entity = element.getAsJsonObject();
                String tableName = entity.get("tableName").getAsString();
                statement.execute(entity.get("createSql").getAsString().replace("${TABLE_NAME}", tableName));
                if (entity.has("indices")) {
                    for (JsonElement index : entity.getAsJsonArray("indices")) {
                        statement.execute(index.getAsJsonObject().get("createSql").getAsString().replace("${TABLE_NAME}", tableName));
                    }
                }
            }
            if (database.has("views")) {
                for (JsonElement element : database.getAsJsonArray("views")) {
                    JsonObject view = element.getAsJsonObject();
                    statement.execute(view.get("createSql").getAsString().replace("${VIEW_NAME}", view.get("viewName").getAsString()));
                }
            }
            for (JsonElement query : database.getAsJsonArray("setupQueries")) {
                statement.execute(query.getAsString());
            }
            statement.execute("PRAGMA user_version = " + version);
        }
        System.out.println("database asset " + databaseFile + " (schema version " + version + ")");
    }
}
