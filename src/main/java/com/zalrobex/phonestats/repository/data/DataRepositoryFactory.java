/*
 * Builds repositories for calls, SMS, app data and free-item lists, choosing the data source from
 * the requested type. The static methods forward to a single Companion object, which creates a new
 * repository and new data source objects on every call, so callers never share an instance through
 * this factory. A type is selected by comparing the argument with the Data or FreeData singletons,
 * or with Class objects. The Data and FreeData overloads throw NoWhenBranchMatchedException for an
 * unknown value, while the Class overload falls back to an empty repository.
 */
package com.zalrobex.phonestats.repository.data;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.zalrobex.phonestats.domain.Data;
import com.zalrobex.phonestats.domain.FreeData;
import com.zalrobex.phonestats.domain.data.DataRepository;
import com.zalrobex.phonestats.domain.data.LiveDataRepository;
import com.zalrobex.phonestats.domain.data.call.CallData;
import com.zalrobex.phonestats.domain.data.call.CallDataRepository;
import com.zalrobex.phonestats.domain.data.call.PhoneContact;
import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.domain.data.internet.AppData;
import com.zalrobex.phonestats.domain.data.internet.AppDataRepository;
import com.zalrobex.phonestats.domain.data.internet.FreeApp;
import com.zalrobex.phonestats.domain.data.sms.SmsData;
import com.zalrobex.phonestats.repository.data.datasource.CallDataSource;
import com.zalrobex.phonestats.repository.data.datasource.ContactsDataSource;
import com.zalrobex.phonestats.repository.data.datasource.FreeDataDataSource;
import com.zalrobex.phonestats.repository.data.datasource.PackageManagerDataSource;
import com.zalrobex.phonestats.repository.data.datasource.SmsDataSource;
import com.zalrobex.phonestats.repository.database.room.datasource.AppDataDataSourceRoom;
import com.zalrobex.phonestats.repository.database.room.datasource.CallDataDataSourceRoom;
import com.zalrobex.phonestats.repository.database.room.datasource.FreeAppDataSourceRoom;
import com.zalrobex.phonestats.repository.database.room.datasource.FreeCallContactsDataSourceRoom;
import com.zalrobex.phonestats.repository.database.room.datasource.FreeSmsContactsDataSourceRoom;
import com.zalrobex.utils.date.WeplanInterval;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

public final class DataRepositoryFactory {

    /**
     * Each static entry point forwards to the Companion method with the same name and arguments.
     */
    public static CallDataRepository<CallData> getCallRepository(Context context) {
        return Companion.getCallRepository(context);
    }

    public static LiveDataRepository<AppData> getLiveDataRepository(Context context) {
        return Companion.getLiveDataRepository(context);
    }

    public static AppDataRepository<AppData> getDataRepository(Context context) {
        return Companion.getDataRepository(context);
    }

    public static <T> com.zalrobex.phonestats.domain.data.FreeDataRepository<T> getFreeRepository(Context context, FreeData<T> type) {
        return Companion.getFreeRepository(context, type);
    }

    public static <T> DataRepository<T> getRepository(Context context, Data<T> type) {
        return Companion.getRepository(context, type);
    }

    /**
     * The Companion is created through the marker constructor because its no-argument constructor
     * is private.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Unchecked warnings are suppressed for the raw repository constructions and generic casts
     * below.
     */
    @SuppressWarnings("unchecked")
    public static final class Companion {

        public final CallDataRepository<CallData> getCallRepository(Context context) {
            // Each call creates a new repository and a new Room data source for the given context.
            return new CallDataDataRepository(new CallDataDataSourceRoom(context));
        }

        public final LiveDataRepository<AppData> getLiveDataRepository(Context context) {
            // The construction matches getDataRepository; only the returned interface differs.
            return new AppDataDataRepository(new AppDataDataSourceRoom(context));
        }

        public final AppDataRepository<AppData> getDataRepository(Context context) {
            return new AppDataDataRepository(new AppDataDataSourceRoom(context));
        }

        /**
         * Pairs a Room store of the items marked free with a source of all candidate items and a
         * key function. For FreeData.Call, the key is the contact name, so two contacts with the
         * same name get the same key.
         */
        public final <T> com.zalrobex.phonestats.domain.data.FreeDataRepository<T> getFreeRepository(Context context, FreeData<T> type) {

            FreeDataRepository repository;

            // Intrinsics.areEqual is a null-tolerant equals, so a null type matches no branch and
            // reaches the exception below.
            if(Intrinsics.areEqual(type, FreeData.App.INSTANCE)) {
                repository = new FreeDataRepository<>(
                        getFreeAppDataSource(context),
                        new PackageManagerDataSource(context),
                        PackageNameKey.INSTANCE
                );
            } else if(Intrinsics.areEqual(type, FreeData.Call.INSTANCE)) {
                // Call and Sms both read every contact through ContactsDataSource but keep
                // separate Room stores for their free contacts.
                repository = new FreeDataRepository<>(
                        getFreeCallContactDataSource(context),
                        new ContactsDataSource(context),
                        CallContactNameKey.INSTANCE
                );
            } else if(Intrinsics.areEqual(type, FreeData.Sms.INSTANCE)) {
                repository = new FreeDataRepository<>(
                        getFreeSmsContactDataSource(context),
                        new ContactsDataSource(context),
                        SmsContactNameKey.INSTANCE
                );
            } else {
                // Thrown for any FreeData value other than the App, Call and Sms singletons.
                throw new kotlin.NoWhenBranchMatchedException();
            }

            return repository;
        }

        // The Room data sources are only exposed through their raw data source type.
        private final FreeDataDataSource<FreeApp, FreeApp> getFreeAppDataSource(Context context) {
            // The intermediate raw cast lets the Room type be assigned to the parameterised
            // interface. Because generics are erased, the type arguments are not checked at run
            // time.
            return (FreeDataDataSource<FreeApp, FreeApp>) (FreeDataDataSource) new FreeAppDataSourceRoom(context);
        }

        private final FreeDataDataSource<PhoneContact, PhoneContact> getFreeCallContactDataSource(Context context) {
            return (FreeDataDataSource<PhoneContact, PhoneContact>) (FreeDataDataSource) new FreeCallContactsDataSourceRoom(context);
        }

        private final FreeDataDataSource<PhoneContact, PhoneContact> getFreeSmsContactDataSource(Context context) {
            return (FreeDataDataSource<PhoneContact, PhoneContact>) (FreeDataDataSource) new FreeSmsContactsDataSourceRoom(context);
        }

        /**
         * Maps Data singletons to repositories. Data.Call reads the Room call store here, while
         * the Class overload below reads CallDataSource for CallData.class.
         */
        public final <T> DataRepository<T> getRepository(Context context, Data<T> type) {

            DataRepository<T> repository;

            if(Intrinsics.areEqual(type, Data.Call.INSTANCE)) {
                repository = new CallDataDataRepository(new CallDataDataSourceRoom(context));
            } else if(Intrinsics.areEqual(type, Data.Sms.INSTANCE)) {
                // SMS is read-only here: it is wrapped in ReadableDataRepository, which offers
                // interval reads only.
                repository = new ReadableDataRepository(new SmsDataSource(context));
            } else if(Intrinsics.areEqual(type, Data.Internet.INSTANCE)) {
                repository = new AppDataDataRepository(new AppDataDataSourceRoom(context));
            } else if(Intrinsics.areEqual(type, Data.Time.INSTANCE)) {
                // Time and Internet both get an AppDataDataRepository over a new
                // AppDataDataSourceRoom.
                repository = new AppDataDataRepository(new AppDataDataSourceRoom(context));
            } else {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            return repository;
        }

        /**
         * Matching uses Class equality, so a subclass of CallData, SmsData or AppData does not
         * match and gets the empty repository.
         */
        public final <T> DataRepository<T> getRepository(Context context, Class<T> dataClass) {

            DataRepository<T> repository;

            if(Intrinsics.areEqual(dataClass, CallData.class)) {
                repository = new ReadableDataRepository(new CallDataSource(context));
            } else if(Intrinsics.areEqual(dataClass, SmsData.class)) {
                repository = new ReadableDataRepository(new SmsDataSource(context));
            } else if(Intrinsics.areEqual(dataClass, AppData.class)) {
                repository = new AppDataDataRepository(new AppDataDataSourceRoom(context));
            } else {
                // An unknown class gets a repository whose unfiltered read returns an empty list,
                // instead of an exception.
                repository = new EmptyDataRepository<>();
            }

            return repository;
        }

        private Companion() {}

        /**
         * The Companion field initialiser above calls this constructor; the marker argument is
         * ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Fallback repository that holds no data. Its filtered and callback reads call the
         * interface defaults with this instance.
         */
        private static final class EmptyDataRepository<T> implements DataRepository<T> {
            @Override
            public List<T> getDataFromInterval(WeplanInterval interval) {
                // The same immutable empty list is returned for any interval, including null.
                return Collections.emptyList();
            }

            @Override
            public List<T> getDataFromInterval(WeplanInterval interval, DataFilter<? super T> filter) {
                return DataRepository.DefaultImpls.getDataFromInterval(this, interval, filter);
            }

            @Override
            public Future<Unit> getDataFromInterval(WeplanInterval interval, Function1<? super List<? extends T>, Unit> results,
                    DataFilter<? super T> filter) {
                return DataRepository.DefaultImpls.getDataFromInterval(this, interval, results, filter);
            }
        }

        private static final class FreeEmptyDataRepository<T> implements com.zalrobex.phonestats.domain.data.FreeDataRepository<T> {

            @Override
            public void add(T data) {

            }

            @Override
            public Future<Unit> get(Function1<? super List<? extends T>, Unit> results) {
                return com.zalrobex.phonestats.domain.data.FreeDataRepository.DefaultImpls.get(this, results);
            }

            @Override
            public List<T> getAllData() {
                return Collections.emptyList();
            }

            @Override
            public List<T> getFreeData() {
                return Collections.emptyList();
            }

            @Override
            public LiveData<List<T>> getFreeDataLive() {
                throw new NotImplementedError();
            }

            @Override
            public String getKey(T data) {
                return "";
            }

            @Override
            public List<T> getNonFreeData() {
                return com.zalrobex.phonestats.domain.data.FreeDataRepository.DefaultImpls.getNonFreeData(this);
            }

            @Override
            public void remove(T data) {

            }

        }

    }

}
