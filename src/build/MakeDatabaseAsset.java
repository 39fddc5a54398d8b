import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Map;

/**
 * Builds the database that the app ships as assets/databases/norlemex.sqlite from the schema Room
 * exports while compiling JrDatabase: every table and index Room creates, Room's own
 * room_master_table with the schema's identity hash, and user_version set to the schema version.
 * The tables start empty. Room's schema has no table constraints, so the UNIQUE rules the app's
 * migrations give its tables are added from UNIQUE_RULES; Room's schema check ignores them.
 *
 * Arguments: the exported schema JSON and the database file to write.
 */
public class MakeDatabaseAsset {

    /**
     * Table constraint clauses by table, each copied from the last CREATE TABLE of that table in
     * db/migrations/Migrations.kt (MIGRATION_39_40 for search, ads_viewed, favorites_prev and
     * history_*, MIGRATION_34_37 for the others). The app's inserts rely on them to replace rows.
     */
    private static final Map<String, String> UNIQUE_RULES = Map.ofEntries(
            Map.entry("search", "UNIQUE (section, params_hash) ON CONFLICT REPLACE"),
            Map.entry("ads_viewed", "UNIQUE (ad_id, section) ON CONFLICT REPLACE"),
            Map.entry("favorites_prev", "UNIQUE (ad_id, filter_hash) ON CONFLICT REPLACE"),
            Map.entry("history_bodies", "UNIQUE (body) ON CONFLICT REPLACE"),
            Map.entry("history_engines", "UNIQUE (engine) ON CONFLICT REPLACE"),
            Map.entry("history_marks_models", "UNIQUE (mark_name, model_name, section) ON CONFLICT REPLACE"),
            Map.entry("types", "UNIQUE (type_id, section) ON CONFLICT REPLACE"),
            Map.entry("categories", "UNIQUE (category_id, section) ON CONFLICT REPLACE"),
            Map.entry("colors", "UNIQUE (color_id) ON CONFLICT REPLACE"),
            Map.entry("sound_classes", "UNIQUE (type_id, class_id) ON CONFLICT REPLACE"),
            Map.entry("sound_sizes", "UNIQUE (type_id, size_id) ON CONFLICT REPLACE"),
            Map.entry("tuning_types", "UNIQUE (category_id, type_id) ON CONFLICT REPLACE"),
            Map.entry("tyre_widths", "UNIQUE (width_id, system_measurement) ON CONFLICT REPLACE"),
            Map.entry("tyre_heights", "UNIQUE (height_id, system_measurement) ON CONFLICT REPLACE"),
            Map.entry("tyre_diameters", "UNIQUE (diameter_id, system_measurement) ON CONFLICT REPLACE"),
            Map.entry("tyre_weather", "UNIQUE (weather_id) ON CONFLICT REPLACE"),
            Map.entry("wheel_widths", "UNIQUE (width_name) ON CONFLICT REPLACE"),
            Map.entry("wheel_pcd", "UNIQUE (pcd_name) ON CONFLICT REPLACE"),
            Map.entry("wheel_diameters", "UNIQUE (diameter_id) ON CONFLICT REPLACE"));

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
                String createSql = entity.get("createSql").getAsString().replace("${TABLE_NAME}", tableName);
                if (UNIQUE_RULES.containsKey(tableName)) {
                    // the clause goes after the last column, inside the closing parenthesis
                    createSql = createSql.substring(0, createSql.lastIndexOf(')')) + ", " + UNIQUE_RULES.get(tableName) + ")";
                }
                statement.execute(createSql);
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
