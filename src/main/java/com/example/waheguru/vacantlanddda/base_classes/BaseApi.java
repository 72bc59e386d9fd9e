/*
 * Runs the app's server requests through the activity's LoaderManager and hands each reply to the
 * screen that asked for it. Each public call* method checks the network first. Offline it shows a
 * Retry alert. Online it restarts a loader under a fixed id, with callbacks from the matching
 * private get*CallBack, which captures the call's arguments for onCreateLoader. When a loader
 * finishes, its callback stores the reply in a public field or passes it on, and notifies the
 * fragment found under its class-name tag if that fragment is visible. It shows a server-error
 * alert when no reply came. Saving details runs as a photo-upload chain counted by sendImages.
 */
package com.example.waheguru.vacantlanddda.base_classes;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.waheguru.vacantlanddda.component.ProgressCustom;
import com.example.waheguru.vacantlanddda.data_loader.ChangePassAPIDataLoader;
import com.example.waheguru.vacantlanddda.data_loader.CheckPointAPIDataLoader;
import com.example.waheguru.vacantlanddda.data_loader.DeptAPIDataLoader;
import com.example.waheguru.vacantlanddda.data_loader.DetailAPIDataLoader;
import com.example.waheguru.vacantlanddda.data_loader.DivisionAPIDataLoader;
import com.example.waheguru.vacantlanddda.data_loader.LocationAPIDataLoader;
import com.example.waheguru.vacantlanddda.data_loader.LoginAPIDataLoader;
import com.example.waheguru.vacantlanddda.data_loader.ZoneAPIDataLoader;
import com.example.waheguru.vacantlanddda.data_loader.saveDetailAPIDataLoader;
import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.example.waheguru.vacantlanddda.json_model.CargoReturn;
import com.example.waheguru.vacantlanddda.json_model.UserInfoSave;
import com.example.waheguru.vacantlanddda.json_model.checkpoint.CheckPointListReturn;
import com.example.waheguru.vacantlanddda.json_model.detail.DetailReply;
import com.example.waheguru.vacantlanddda.json_model.location.LocationReply;
import com.example.waheguru.vacantlanddda.json_model.master_dept.MasterDeptReply;
import com.example.waheguru.vacantlanddda.json_model.master_division.MasterDivisionReply;
import com.example.waheguru.vacantlanddda.json_model.zone.ZoneFetch;
import com.example.waheguru.vacantlanddda.ui.BlankFragment;
import com.example.waheguru.vacantlanddda.ui.ChangePassFragment;
import com.example.waheguru.vacantlanddda.ui.DeptList;
import com.example.waheguru.vacantlanddda.ui.DetailUser;
import com.example.waheguru.vacantlanddda.ui.DivisionListScreen;
import com.example.waheguru.vacantlanddda.ui.LocationScreen;
import com.example.waheguru.vacantlanddda.ui.MainFrag;
import com.example.waheguru.vacantlanddda.ui.login;
import com.example.waheguru.vacantlanddda.utilities.Utility;

public class BaseApi extends AppCompatActivity {
    /**
     * Context used for every network check, loader and alert here; it must refer to a live Context
     * before any call* method runs.
     */
    protected Context context;
    public Handler handler;
    /**
     * Latest checkpoint list. This and the other reply fields below are assigned only from a
     * non-null reply, so a failed request leaves the earlier value in place. Each is set before
     * the matching fragment is notified.
     */
    public CheckPointListReturn checkPointList;
    public MasterDeptReply deptList;
    /**
     * Login progress dialog. The login callback dismisses it when no reply arrives, so it must
     * exist before callLoginAsyncTask is used.
     */
    public ProgressDialog progress;
    public MasterDivisionReply divisionList;

    /**
     * Zones for one department, filled by callDailyCheckInAsyncTask before MainFrag.zoneFetched is
     * called.
     */
    public ZoneFetch zone;
    public LocationReply locationData;
    /**
     * Filled by callDetailAsyncTask before DetailUser.detailUserFetched is called.
     */
    public DetailReply userDetail;
    /**
     * Photos saved so far in the current upload chain. It is raised on each saved reply and set
     * back to 0 when the chain ends, either by a failed save or because DetailUser is gone.
     */
    public int sendImages;
    /**
     * Upload progress dialog. The save callback dismisses it when a save fails, so it must exist
     * before callSaveDetailAsyncTask is used.
     */
    public ProgressDialog barProgressDialog;


    public ProgressBar progressBar;

    /** 1 while the parcel form sends its photos, 0 otherwise. */
    public int uploadActive;

    @Override
    public void onCreate(Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        handler = new Handler();

    }


    /**
     * Shows the generic server-error alert. Any exception while building or showing it is
     * discarded, so cleanup that callers place after it, such as dismissing a progress dialog,
     * still runs.
     */
    private void showErrorMessage() {
        try {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmText("Ok")
                    .setTitleText("Server Error!")
                    .setContentText("No response from server, Please try Later!!");
            alert.show();
        } catch (Exception exc) {
        }
    }

    private void showUpgradeMessage() {
        try {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmText("Ok")
                    .setTitleText("Server Error!")
                    .setContentText("New version of this App available,Please upgrade it from google play store!!");
            alert.show();
        } catch (Exception exc) {
        }
    }




    /**
     * Starts the login request under loader id 1. The dept, zone, division and checkpoint requests
     * use id 1 too, so starting one of them while another is still pending replaces the pending
     * loader with the new one.
     */
    public void callLoginAsyncTask(final String userName, final String password) {
        if (Utility.isNetworkAvailable(context)) {
            // restartLoader puts a loader built from these credentials under id 1, and forceLoad
            // makes it begin its background fetch at once.
            getSupportLoaderManager().restartLoader(
                    1, null,
                    getLoginCallBack(userName, password)
            ).forceLoad();
        } else {
            // Offline, nothing is sent. Retry closes the alert and calls this method again with
            // the same captured credentials. That call checks the network anew and shows a fresh
            // alert if it is still down. The other requests, except the version check, follow the
            // same pattern.
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            callLoginAsyncTask(userName, password);
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
        }

    }


    /**
     * Builds the login callbacks. The credentials are captured so onCreateLoader can hand them to
     * LoginAPIDataLoader whenever the manager asks for the loader.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getLoginCallBack(final String userName, final String password) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new LoginAPIDataLoader( context, userName,password);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {
                if (data != null) {

                    // A reply is cast to CargoReturn. Its cargo, as text, reaches the login
                    // fragment only when that fragment is found under its class-name tag and is
                    // visible; otherwise the reply is dropped.
                    CargoReturn cr = (CargoReturn) data;
                    login fr = (login) getSupportFragmentManager().findFragmentByTag(login.class.getName());
                    if (fr != null && fr.isVisible()) {
                        fr.passwordCheckReply(cr.getCargo().toString());
                    }

                } else {
                    // With no reply the alert comes first and then progress is closed, so progress
                    // must already have been created at this point.
                    showErrorMessage();
                    progress.dismiss();
                }
                // The finished loader is destroyed so the manager does not keep its result and
                // deliver it again; the next login call builds a new one.
                getSupportLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                // A reset also releases id 1, matching the cleanup in onLoadFinished.
                getSupportLoaderManager().destroyLoader(1);


            }
        };

    }

    /**
     * Fetches the department list under loader id 1; offline, Retry calls this method again.
     */
    public void callDeptAsyncTask() {
        if (Utility.isNetworkAvailable(context)) {
            getSupportLoaderManager().restartLoader(
                    1, null,
                    getDeptCallBack()
            ).forceLoad();
        } else {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            callDeptAsyncTask();
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
        }

    }


    /**
     * Builds the department callbacks; DeptAPIDataLoader needs no argument besides the context.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getDeptCallBack() {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new DeptAPIDataLoader( context);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {
                if (data != null) {

                    // deptList is updated even when DeptList is not visible; only the listFetched
                    // notification depends on visibility.
                    deptList = (MasterDeptReply) data;
                    DeptList fr = (DeptList) getSupportFragmentManager().findFragmentByTag(DeptList.class.getName());
                    if (fr != null && fr.isVisible()) {
                        fr.listFetched();
                    }


                } else {
                    showErrorMessage();
                }
                getSupportLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(1);

            }
        };
    }

    /**
     * Fetches the zones for one department through ZoneAPIDataLoader, sharing loader id 1 with the
     * other list requests.
     */
    public void callDailyCheckInAsyncTask(final String dept) {
        if (Utility.isNetworkAvailable(context)) {
            getSupportLoaderManager().restartLoader(
                    1, null,
                    getDailyCheckInCallBack(dept)
            ).forceLoad();
        } else {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            callDailyCheckInAsyncTask(dept);
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
        }

    }


    /**
     * Callbacks for the zone fetch, capturing the department for ZoneAPIDataLoader.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getDailyCheckInCallBack(final String dept) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new ZoneAPIDataLoader( context, dept);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {
                if (data != null) {

                    // The reply replaces zone before MainFrag is asked to read it through
                    // zoneFetched.
                    zone = (ZoneFetch) data;
                    MainFrag fr = (MainFrag) getSupportFragmentManager().findFragmentByTag(MainFrag.class.getName());
                    if (fr != null && fr.isVisible()) {
                        fr.zoneFetched();
                    }

                } else {
                    showErrorMessage();
                }
                getSupportLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(1);

            }
        };
    }

    /**
     * Sends the password change under its own id 14, so it neither replaces nor is replaced by a
     * request on id 1.
     */
    public void callchangePassAsyncTask(final String userName, final String pass) {
        if (Utility.isNetworkAvailable(context)) {
            getSupportLoaderManager().restartLoader(
                    14, null,
                    getchangePassCallBack(userName, pass)
            ).forceLoad();
        } else {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            callchangePassAsyncTask(userName, pass);
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
        }

    }


    /**
     * Callbacks for the password change; both strings are captured for ChangePassAPIDataLoader.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getchangePassCallBack(final String userName, final String pass) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new ChangePassAPIDataLoader( context, userName, pass);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {
                if (data != null) {
                    // The reply is not stored in a field. It is cast to UserInfoSave and passed
                    // straight to a visible ChangePassFragment.
                    ChangePassFragment fr = (ChangePassFragment) getSupportFragmentManager().findFragmentByTag(ChangePassFragment.class.getName());
                    if (fr != null && fr.isVisible()) {
                        fr.passwordChanged((UserInfoSave) data);
                    }

                } else {
                    showErrorMessage();
                }
                // Id 14 is released after each result, as id 1 is for the other requests.
                getSupportLoaderManager().destroyLoader(14);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(14);

            }
        };
    }

    /**
     * Fetches locations for a zone, department and division under id 2.
     */
    public void callLocationAsyncTask(final String zone, final String deptId, final String div) {
        if (Utility.isNetworkAvailable(context)) {
            // LoaderManager.getInstance(this) returns the same manager as getSupportLoaderManager,
            // so destroyLoader(2) in the callback reaches this loader.
            LoaderManager.getInstance(this).restartLoader(
                    2, null,
                    getLocationCallBack(zone, deptId, div)
            ).forceLoad();
        } else {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            callLocationAsyncTask(zone, deptId, div);
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
        }

    }


    /**
     * Callbacks for the location fetch, capturing zone, department and division for
     * LocationAPIDataLoader.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getLocationCallBack(final String zone, final String deptId, final String div) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new LocationAPIDataLoader( context, zone, deptId, div);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {
                if (data != null) {

                    // locationData is replaced before a visible LocationScreen gets
                    // locationFetched.
                    locationData = (LocationReply) data;
                    LocationScreen fr = (LocationScreen) getSupportFragmentManager().findFragmentByTag(LocationScreen.class.getName());
                    if (fr != null && fr.isVisible()) {
                        fr.locationFetched();
                    }

                } else {
                    showErrorMessage();
                }
                // Destroyed through getSupportLoaderManager, the same manager that started it.
                getSupportLoaderManager().destroyLoader(2);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(2);

            }
        };
    }

    /**
     * Fetches the detail record under id 3; location, zone, department and division go to
     * DetailAPIDataLoader in that order.
     */
    public void callDetailAsyncTask(final String location, final String zone, final String deptId, final String div) {
        if (Utility.isNetworkAvailable(context)) {
            getSupportLoaderManager().restartLoader(
                    3, null,
                    getDetailCallBack(location, zone, deptId, div)
            ).forceLoad();
        } else {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            callDetailAsyncTask(location, zone, deptId, div);
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
        }

    }


    /**
     * Callbacks for the detail fetch; the four captured strings go to DetailAPIDataLoader
     * unchanged.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getDetailCallBack(final String location, final String zone, final String deptId, final String div) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new DetailAPIDataLoader( context, location, zone, deptId, div);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {
                if (data != null) {

                    userDetail = (DetailReply) data;
                    DetailUser fr = (DetailUser) getSupportFragmentManager().findFragmentByTag(DetailUser.class.getName());
                    if (fr != null && fr.isVisible()) {
                        fr.detailUserFetched();
                    }

                } else {
                    showErrorMessage();
                }
                getSupportLoaderManager().destroyLoader(3);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(3);

            }
        };
    }

    /**
     * Saves one record with its position and image data under id 4. Longitude comes before
     * latitude, both here and in the loader constructor. The callback decides whether another save
     * follows, through DetailUser.uploadPhotos.
     */
    public void callSaveDetailAsyncTask(final String div, final String dept, final String Loc, final String Zone, final double longitude, final double latitude, final String ImageBytedata, final String primary, final String create) {
        if (Utility.isNetworkAvailable(context)) {
            // The callback keeps its loader after a result, so each save restarts id 4, replacing
            // the previous loader with one built from the new arguments.
            getSupportLoaderManager().restartLoader(
                    4, null,
                    getSaveDetailCallBack(div, dept, Loc, Zone, longitude, latitude, ImageBytedata, primary, create)
            ).forceLoad();
        } else {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            callSaveDetailAsyncTask(div, dept, Loc, Zone, longitude, latitude, ImageBytedata, primary, create);
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
        }

    }


    /**
     * Callbacks for one save. All nine values are captured so onCreateLoader can build
     * saveDetailAPIDataLoader from them.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getSaveDetailCallBack(final String div, final String dept, final String Loc, final String Zone, final double longitude, final double latitude, final String ImageBytedata, final String primary, final String create) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new saveDetailAPIDataLoader( context, div, dept, Loc, Zone, longitude, latitude, ImageBytedata, primary, create);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {

                // sendImages is logged before this reply is counted, so it shows the photos saved
                // before this one.
                Log.e("sended images", "" + sendImages);
                // Only a cargo of 1 counts as a saved upload. It raises sendImages and asks
                // DetailUser, if the form is still there, to send the next photo.
                if (data != null && ((CargoReturn) data).getCargo() == 1) {

                    // Unlike the other callbacks, this one looks up the form without a visibility
                    // check, so the chain continues while DetailUser exists, even if it is hidden.
                    DetailUser fr = (DetailUser) getSupportFragmentManager().findFragmentByTag(DetailUser.class.getName());
                    // The count is raised before uploadPhotos runs, so that call already sees this
                    // photo. For example, three saved replies in a row take sendImages from 0 to
                    // 3.
                    sendImages++;
                    if (fr != null) {
                        fr.uploadPhotos();
                    } else {
                        // With the form gone, no further photo can be requested from it, so the
                        // count restarts at 0 for the next chain.
                        sendImages = 0;
                    }

                } else {
                    // Any other cargo, or no reply, ends the chain. The error is shown,
                    // barProgressDialog, which must already exist, is closed and the next upload
                    // starts from the first photo.
                    showErrorMessage();
                    barProgressDialog.dismiss();
                    sendImages = 0;
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                // Id 4 is released only when the manager resets the loader.
                getSupportLoaderManager().destroyLoader(4);

            }
        };
    }

    /**
     * Fetches divisions for a zone and department under id 1, which it shares with the other list
     * requests.
     */
    public void callDivisionAsyncTask(final String Zone, final String _deptID) {
        if (Utility.isNetworkAvailable(context)) {
            getSupportLoaderManager().restartLoader(
                    1, null,
                    getDivisionCallBack(Zone, _deptID)
            ).forceLoad();
        } else {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            callDivisionAsyncTask(Zone, _deptID);
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
        }

    }


    /**
     * Callbacks for the division fetch, capturing zone and department for DivisionAPIDataLoader.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getDivisionCallBack(final String Zone, final String _deptID) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new DivisionAPIDataLoader( context, Zone, _deptID);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {
                if (data != null) {

                    // divisionList is replaced before DivisionListScreen is notified, and is kept
                    // even when that screen is hidden.
                    divisionList = (MasterDivisionReply) data;
                    DivisionListScreen fr = (DivisionListScreen) getSupportFragmentManager().findFragmentByTag(DivisionListScreen.class.getName());
                    if (fr != null && fr.isVisible()) {
                        fr.listFetched();
                    }


                } else {
                    showErrorMessage();
                }
                getSupportLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(1);

            }
        };
    }

    /**
     * Fetches the checkpoint list under id 1; the reply goes to checkPointList and to a visible
     * BlankFragment.
     */
    public void callCheckPointAsyncTask() {
        if (Utility.isNetworkAvailable(context)) {
            getSupportLoaderManager().restartLoader(
                    1, null,
                    getCheckPointCallBack()
            ).forceLoad();
        } else {
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            callCheckPointAsyncTask();
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
        }

    }


    /**
     * Callbacks for the checkpoint fetch; CheckPointAPIDataLoader takes only the context.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getCheckPointCallBack() {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new CheckPointAPIDataLoader( context);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {
                if (data != null) {

                    // The checkpoint list is replaced before BlankFragment.listFetched runs.
                    checkPointList = (CheckPointListReturn) data;
                    BlankFragment fr = (BlankFragment) getSupportFragmentManager().findFragmentByTag(BlankFragment.class.getName());
                    if (fr != null && fr.isVisible()) {
                        fr.listFetched();
                    }


                } else {
                    showErrorMessage();
                }
                getSupportLoaderManager().destroyLoader(1);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(1);

            }
        };
    }

    /**
     * Checks the app version by running LoginAPIDataLoader with the given credentials under its
     * own id 151, so it does not disturb an id-1 request. The reply goes to
     * login.AfterVersionCheck instead of passwordCheckReply.
     */
    public void callVersionCheckAsyncTask(final String userName, final String password, final ProgressCustom progressCustom) {
        if (Utility.isNetworkAvailable(context)) {
            getSupportLoaderManager().restartLoader(
                    151, null,
                    getVersionCheckCallBack(userName, password, progressCustom)
            ).forceLoad();
        } else {
            // on retry the login screen starts the version check again
            final Fragment homeFrag = getSupportFragmentManager().findFragmentByTag(login.class.getName());
            // homeFrag is looked up now, before the alert, and is cast to login only when Retry is
            // pressed.
            SweetAlertDialog alert = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.dismiss();
                            ((login) homeFrag).checkForUpdate();
                        }
                    }).setConfirmText("Retry")
                    .setTitleText("Network Error!")
                    .setContentText("network not found!");
            alert.show();
            // progressCustom is stopped at once, while the alert stays up until Retry is pressed.
            progressCustom.stop();
        }

    }


    /**
     * Uses the same loader as the login request, with progressCustom captured so a missing reply
     * can stop it.
     */
    private LoaderManager.LoaderCallbacks<IPoJo> getVersionCheckCallBack(final String userName, final String password, final ProgressCustom progressCustom) {
        return new LoaderManager.LoaderCallbacks<IPoJo>() {
            @NonNull
            @Override
            public Loader<IPoJo> onCreateLoader(int id, @Nullable Bundle args) {
                return new LoginAPIDataLoader( context, userName, password);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<IPoJo> loader, IPoJo data) {
                if (data != null) {

                    // The reply is cast to CargoReturn and its cargo is logged before any
                    // hand-off.
                    CargoReturn cr = (CargoReturn) data;
                    Log.d("ApiResponse", "Response: " + cr.getCargo().toString());
                    login fr = (login) getSupportFragmentManager().findFragmentByTag(login.class.getName());
                    if (fr != null && fr.isVisible()) {
                        // Only a visible login fragment receives the cargo text; otherwise it is
                        // only logged.
                        fr.AfterVersionCheck(cr.getCargo().toString());
                    }

                } else {
                    // With no reply, the alert is shown and progressCustom is stopped, so the
                    // progress indicator ends with the failed check.
                    showErrorMessage();
                    progressCustom.stop();
                }
                getSupportLoaderManager().destroyLoader(151);
            }

            @Override
            public void onLoaderReset(@NonNull Loader<IPoJo> loader) {
                getSupportLoaderManager().destroyLoader(151);

            }
        };
    }
}
