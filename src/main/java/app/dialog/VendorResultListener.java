/*
 * Receives fragment results for a ModelEditFragment and updates its chosen vendor or model; the
 * index fixed at construction selects the branch. For a vendor result it looks up the company by
 * code, then picks a model in this order: the current model if the new vendor lists the same id,
 * else the first recommended model, else the first model, else none. For a model result it looks
 * up the id within the current company only. Both branches write directly to the fragment's
 * selectedCompany and selectedModel fields and then ask the fragment to redraw.
 */
package app.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.ld.module_manage.bean.ModelCompanyModelRecord;
import com.ld.module_manage.bean.ModelCompanyRecord;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VendorResultListener implements FragmentResultListener {
    public final ModelEditFragment field;
    /**
     * Index 0 handles vendor results, and any other value handles model results.
     */
    public final int switchCase;

    public VendorResultListener(ModelEditFragment fragment, int i) {
        this.switchCase = i;
        this.field = fragment;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        switch (this.switchCase) {
            case 0: {
                String string = bundle.getString("bundle_vendor_code");
                if (string == null) {
                    // A missing vendor code becomes an empty string before matching.
                    string = "";
                }
                ModelEditFragment moduleHostFragment = this.field;
                Iterator<ModelCompanyRecord> it = moduleHostFragment.companies.iterator();
                ModelCompanyRecord next = null;
                // The first company whose code matches wins; later duplicates are ignored, and no
                // match leaves next null.
                while (true) {
                    if (it.hasNext()) {
                        ModelCompanyRecord next2 = it.next();
                        if (Intrinsics.areEqual(next2.getCode(), string)) {
                            next = next2;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Assigned even when no company matched, which clears the previous vendor
                // selection.
                moduleHostFragment.selectedCompany = next;
                if (next != null) {
                    List<ModelCompanyModelRecord> models = next.getModels();
                    if (models != null) {
                        // Keep the current model when the new vendor offers it too
                        for (ModelCompanyModelRecord model : models) {
                            ModelCompanyModelRecord selectedModel = moduleHostFragment.selectedModel;
                            // For example, with the current model at id 7 and the new vendor also
                            // listing id 7, the vendor's own record replaces the old one and the
                            // method returns here.
                            if (selectedModel != null && model.getId() == selectedModel.getId()) {
                                moduleHostFragment.selectedModel = model;
                                moduleHostFragment.bindCompanyIcon();
                                moduleHostFragment.bindModelName();
                                return;
                            }
                        }
                    }
                }
                // Otherwise prefer the recommended model, then the first one
                ModelCompanyModelRecord recommended = null;
                ModelCompanyRecord selectedCompany = moduleHostFragment.selectedCompany;
                if (selectedCompany != null) {
                    List<ModelCompanyModelRecord> models2 = selectedCompany.getModels();
                    if (models2 != null) {
                        for (ModelCompanyModelRecord model : models2) {
                            // Only the value 1 marks a recommended model, and the first such model
                            // in list order is taken.
                            if (model.getRecommend() == 1) {
                                recommended = model;
                                break;
                            }
                        }
                    }
                }
                if (recommended == null) {
                    ModelCompanyRecord company = moduleHostFragment.selectedCompany;
                    if (company != null) {
                        List<ModelCompanyModelRecord> models3 = company.getModels();
                        if (models3 != null) {
                            // firstOrNull gives null for an empty list, so a vendor with no models
                            // leaves no model selected.
                            recommended = (ModelCompanyModelRecord) CollectionsKt.firstOrNull(models3);
                        }
                    }
                }
                // May be null when no company matched or the company lists no models; the redraws
                // below still run.
                moduleHostFragment.selectedModel = recommended;
                moduleHostFragment.bindCompanyIcon();
                moduleHostFragment.bindModelName();
                return;
            }
            default: {
                // A missing id reads as -1.
                int i = bundle.getInt("bundle_model_id", -1);
                ModelEditFragment moduleHostFragment2 = this.field;
                ModelCompanyRecord selectedCompany2 = moduleHostFragment2.selectedCompany;
                ModelCompanyModelRecord copy = null;
                // Only the current company's models are searched, so with no company selected the
                // model becomes null.
                if (selectedCompany2 != null) {
                    List<ModelCompanyModelRecord> models3 = selectedCompany2.getModels();
                    if (models3 != null) {
                        Iterator<ModelCompanyModelRecord> it3 = models3.iterator();
                        while (true) {
                            if (it3.hasNext()) {
                                copy = it3.next();
                                if (copy.getId() == i) {
                                    break;
                                }
                            } else {
                                // copy holds the last model checked, so it is reset here when no
                                // id matched; without this the last model in the list would be
                                // chosen.
                                copy = null;
                                break;
                            }
                        }
                    }
                }
                moduleHostFragment2.selectedModel = copy;
                // Only the model name is redrawn, since the company does not change in this
                // branch.
                moduleHostFragment2.bindModelName();
                return;
            }
        }
    }
}
