/*
 * Application subclass that creates one EventBus and one SnappyDB database when the app starts,
 * and hands both out through a static instance.
 */
package lk.yellow.merchant;

import android.app.Application;
import android.widget.Toast;

import com.snappydb.DB;
import com.snappydb.SnappyDB;
import com.snappydb.SnappydbException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;

public class App extends Application {

    private EventBus eventBus;

    private static App instance;

    private DB db;

    public App() {
        // Set in the constructor rather than in onCreate, so getInstance returns this object as
        // soon as the platform creates it.
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        configureEventBus();
        configureDatabase();
    }

    private void configureEventBus() {
        EventBusBuilder builder = EventBus.builder();
        eventBus = builder.build();
    }

    private void configureDatabase(){
        try {
            db = new SnappyDB.Builder(this).name("miid_db").build();
        } catch (SnappydbException e) {
            // On failure only a toast is shown and db stays null, so getDb returns null from then
            // on.
            Toast.makeText(getApplicationContext(), "Error in creating DB", Toast.LENGTH_SHORT).show();
        }
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public DB getDb() {
        return db;
    }
}
