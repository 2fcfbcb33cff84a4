// Stand-in for Google's OSS-licences screen, OssLicensesMenuActivity (play-services-oss-licenses, Google's Maven
// repository only, not Maven Central): a plain list of the open-source libraries the build bundles and their
// licences, under the title set with setActivityTitle.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {

    private static volatile String activityTitle;

    /** The libraries of pom.xml that ship in the app, with their licences. */
    private static final String[] LIBRARIES = {
            "Android Jetpack (AndroidX) libraries - Apache License 2.0",
            "Material Components for Android - Apache License 2.0",
            "Google Play services (base, location, maps, tasks) - Android Software Development Kit License",
            "Firebase Common and Components - Apache License 2.0",
            "Kotlin Standard Library - Apache License 2.0",
            "Joda-Time Android - Apache License 2.0",
            "Gson - Apache License 2.0",
            "ORMLite - ISC License",
            "Retrofit - Apache License 2.0",
            "OkHttp - Apache License 2.0",
            "Timber - Apache License 2.0",
            "Kotlin Statistics - Apache License 2.0",
            "Material Dialogs - Apache License 2.0",
            "AWS SDK for Java (Kinesis) - Apache License 2.0",
    };

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
