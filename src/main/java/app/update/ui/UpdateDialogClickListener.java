/*
 * Click handler shared by the update dialog's two buttons; it chooses its action by kind.
 */
package app.update.ui;

import android.view.View;

import app.dialog.BaseFragment;

public final class UpdateDialogClickListener implements View.OnClickListener
{
    public final UpdateDialogFragment owner;

    public UpdateDialogClickListener(UpdateDialogFragment updateDialogFragment,int kind)
    {
        super();
        this.owner = updateDialogFragment;
        this.kind=kind;
    }

    public final int kind;

    @Override
    public final void onClick(View view )
    {
        UpdateDialogFragment fragment;
        BaseFragment baseFragment;
        // Kind 0 closes the owning dialog. Any other kind calls the owner's onRetry with its
        // update info, and does nothing when onRetry is unset.
        switch(this.kind)
        {
            case 0:
                baseFragment=owner;
                baseFragment.closeDialog();
                break;
            default:
                fragment=this.owner;
                if(fragment.onRetry!=null)
                {
                    fragment.onRetry.invoke(fragment.getUpdateInfo());
                }
        }
    }
}
