/*
 * Maps Android layout resource ids to typed ViewDataBinding classes, so that a view inflated from
 * one of this module's layouts can be wrapped in the binding class for that layout. A layout id is
 * first translated through a sparse table into a local number from 1 to 48. That number selects a
 * switch case, which checks the root view's tag string before constructing the binding, and a tag
 * that does not match the layout throws. The reverse direction, from tag string to layout id, uses
 * a separate hash map, and a third table turns binding-variable ids into their names. All three
 * tables are filled once in static initialisers and are only read afterwards by the methods here,
 * and the class also returns two further mappers that cover other modules.
 */
package com.fensanix.agentapp.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.databinding.ActivityMainBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemChannelBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemDialogCheckableBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemDialogOptionBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemDialogReactionAddBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemDialogReactionEntryBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemDialogReactionsBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemEmojiEntryBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemEmojiHeaderBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemInstructionBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemReactionsListEntryBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemReactionsPageEntryBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemSiteBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemTaskBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemTransferAgentBindingImpl;
import com.fensanix.agentapp.app.databinding.DgItemTransferGroupBindingImpl;
import com.fensanix.agentapp.app.databinding.DialogAssignedMenuBindingImpl;
import com.fensanix.agentapp.app.databinding.DialogAttachMenuBindingImpl;
import com.fensanix.agentapp.app.databinding.DialogAvatarMenuBindingImpl;
import com.fensanix.agentapp.app.databinding.DialogGroupNotificationsBindingImpl;
import com.fensanix.agentapp.app.databinding.DialogListSelectorBindingImpl;
import com.fensanix.agentapp.app.databinding.DialogMessageMenuBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentActivateAccountBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentChangePasswordBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentChannelsBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentContactCenterBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentDeleteAccountBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentEditTaskBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentEmojiBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentInstructionsBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentMainBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentMfaBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentMfaRecoveryBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentProfileBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentProfileEditBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentReactionsAddBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentReactionsListBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentReactionsPageBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentSigninBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentSigninBindingLandImpl;
import com.fensanix.agentapp.app.databinding.FragmentTasksBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentTestSitesBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentTransferAgentsBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentTransferCommentBindingImpl;
import com.fensanix.agentapp.app.databinding.FragmentTransferGroupsBindingImpl;
import com.fensanix.agentapp.app.databinding.ItemChatMediaNewAudioBindingImpl;
import com.fensanix.agentapp.app.databinding.ItemChatMediaVoiceBindingImpl;
import com.fensanix.agentapp.app.databinding.ItemChatReferralBindingImpl;
import com.fensanix.agentapp.app.databinding.ItemChatStoryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one kind of lookup for the data-binding runtime. The methods share no
 * instance state, only the static tables, so any number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers, one per bindable layout, running consecutively from 1 to 48. They start
   * at 1 rather than 0 because SparseIntArray.get returns 0 for an absent key, so 0 is reserved to
   * mean "not a layout of this mapper". A new layout needs the next unused number plus a matching
   * entry in the lookup table, a case in the switch and a key in the tag map.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_DGITEMCHANNEL = 2;

  private static final int LAYOUT_DGITEMDIALOGCHECKABLE = 3;

  private static final int LAYOUT_DGITEMDIALOGOPTION = 4;

  private static final int LAYOUT_DGITEMDIALOGREACTIONADD = 5;

  private static final int LAYOUT_DGITEMDIALOGREACTIONENTRY = 6;

  private static final int LAYOUT_DGITEMDIALOGREACTIONS = 7;

  private static final int LAYOUT_DGITEMEMOJIENTRY = 8;

  private static final int LAYOUT_DGITEMEMOJIHEADER = 9;

  private static final int LAYOUT_DGITEMINSTRUCTION = 10;

  private static final int LAYOUT_DGITEMREACTIONSLISTENTRY = 11;

  private static final int LAYOUT_DGITEMREACTIONSPAGEENTRY = 12;

  private static final int LAYOUT_DGITEMSITE = 13;

  private static final int LAYOUT_DGITEMTASK = 14;

  private static final int LAYOUT_DGITEMTRANSFERAGENT = 15;

  private static final int LAYOUT_DGITEMTRANSFERGROUP = 16;

  private static final int LAYOUT_DIALOGASSIGNEDMENU = 17;

  private static final int LAYOUT_DIALOGATTACHMENU = 18;

  private static final int LAYOUT_DIALOGAVATARMENU = 19;

  private static final int LAYOUT_DIALOGGROUPNOTIFICATIONS = 20;

  private static final int LAYOUT_DIALOGLISTSELECTOR = 21;

  private static final int LAYOUT_DIALOGMESSAGEMENU = 22;

  private static final int LAYOUT_FRAGMENTACTIVATEACCOUNT = 23;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 24;

  private static final int LAYOUT_FRAGMENTCHANNELS = 25;

  private static final int LAYOUT_FRAGMENTCONTACTCENTER = 26;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 27;

  private static final int LAYOUT_FRAGMENTEDITTASK = 28;

  private static final int LAYOUT_FRAGMENTEMOJI = 29;

  private static final int LAYOUT_FRAGMENTINSTRUCTIONS = 30;

  private static final int LAYOUT_FRAGMENTMAIN = 31;

  private static final int LAYOUT_FRAGMENTMFA = 32;

  private static final int LAYOUT_FRAGMENTMFARECOVERY = 33;

  private static final int LAYOUT_FRAGMENTPROFILE = 34;

  private static final int LAYOUT_FRAGMENTPROFILEEDIT = 35;

  private static final int LAYOUT_FRAGMENTREACTIONSADD = 36;

  private static final int LAYOUT_FRAGMENTREACTIONSLIST = 37;

  private static final int LAYOUT_FRAGMENTREACTIONSPAGE = 38;

  private static final int LAYOUT_FRAGMENTSIGNIN = 39;

  private static final int LAYOUT_FRAGMENTTASKS = 40;

  private static final int LAYOUT_FRAGMENTTESTSITES = 41;

  private static final int LAYOUT_FRAGMENTTRANSFERAGENTS = 42;

  private static final int LAYOUT_FRAGMENTTRANSFERCOMMENT = 43;

  private static final int LAYOUT_FRAGMENTTRANSFERGROUPS = 44;

  private static final int LAYOUT_ITEMCHATMEDIANEWAUDIO = 45;

  private static final int LAYOUT_ITEMCHATMEDIAVOICE = 46;

  private static final int LAYOUT_ITEMCHATREFERRAL = 47;

  /**
   * Highest local number, matching the initial capacity of 48 given to the sparse table below.
   * That capacity is only a starting size, so a 49th layout would grow the table rather than fail.
   */
  private static final int LAYOUT_ITEMCHATSTORY = 48;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above. Resource ids are large,
   * scattered ints, so a sparse array keeps this lookup compact while still giving 0 for any id
   * that is not present.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Populated once when the class is initialised, which happens before any getDataBinder call
    // can read the table. Each R.layout id appears once, because a second put with the same id
    // would overwrite the earlier local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_channel, LAYOUT_DGITEMCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_dialog_checkable, LAYOUT_DGITEMDIALOGCHECKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_dialog_option, LAYOUT_DGITEMDIALOGOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_dialog_reaction_add, LAYOUT_DGITEMDIALOGREACTIONADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_dialog_reaction_entry, LAYOUT_DGITEMDIALOGREACTIONENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_dialog_reactions, LAYOUT_DGITEMDIALOGREACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_emoji_entry, LAYOUT_DGITEMEMOJIENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_emoji_header, LAYOUT_DGITEMEMOJIHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_instruction, LAYOUT_DGITEMINSTRUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_reactions_list_entry, LAYOUT_DGITEMREACTIONSLISTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_reactions_page_entry, LAYOUT_DGITEMREACTIONSPAGEENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_site, LAYOUT_DGITEMSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_task, LAYOUT_DGITEMTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_transfer_agent, LAYOUT_DGITEMTRANSFERAGENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dg_item_transfer_group, LAYOUT_DGITEMTRANSFERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_assigned_menu, LAYOUT_DIALOGASSIGNEDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_attach_menu, LAYOUT_DIALOGATTACHMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_avatar_menu, LAYOUT_DIALOGAVATARMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_group_notifications, LAYOUT_DIALOGGROUPNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_list_selector, LAYOUT_DIALOGLISTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_message_menu, LAYOUT_DIALOGMESSAGEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activate_account, LAYOUT_FRAGMENTACTIVATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_channels, LAYOUT_FRAGMENTCHANNELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_center, LAYOUT_FRAGMENTCONTACTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_task, LAYOUT_FRAGMENTEDITTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_emoji, LAYOUT_FRAGMENTEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_instructions, LAYOUT_FRAGMENTINSTRUCTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mfa, LAYOUT_FRAGMENTMFA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mfa_recovery, LAYOUT_FRAGMENTMFARECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_edit, LAYOUT_FRAGMENTPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reactions_add, LAYOUT_FRAGMENTREACTIONSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reactions_list, LAYOUT_FRAGMENTREACTIONSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reactions_page, LAYOUT_FRAGMENTREACTIONSPAGE);
    // fragment_signin gets the single local number 39 even though it has two binding classes. It
    // is the switch's tag check, not this table, that tells the portrait and landscape variants
    // apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signin, LAYOUT_FRAGMENTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tasks, LAYOUT_FRAGMENTTASKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_sites, LAYOUT_FRAGMENTTESTSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_agents, LAYOUT_FRAGMENTTRANSFERAGENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_comment, LAYOUT_FRAGMENTTRANSFERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_groups, LAYOUT_FRAGMENTTRANSFERGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_media_new_audio, LAYOUT_ITEMCHATMEDIANEWAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_media_voice, LAYOUT_ITEMCHATMEDIAVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_referral, LAYOUT_ITEMCHATREFERRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_story, LAYOUT_ITEMCHATSTORY);
  }

  /**
   * Builds the binding for a single root view by going from resource id to local number, to switch
   * case, to tag check. For example, R.layout.fragment_main maps to 31, and case 31 requires the
   * tag "layout/fragment_main_0" before FragmentMainBindingImpl is constructed with the given
   * component and view. The component is passed straight through to the binding constructor
   * untouched.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this mapper does not know yields 0, the SparseIntArray default, rather than an
    // exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown ids skip the whole tag check and fall through to the null return at the end. The
    // null signals that this mapper has no binding for the id, which leaves room for another
    // mapper to handle it.
    if(localizedLayoutId > 0) {
      // The tag is compared as a string in every case below. It is what distinguishes layout
      // variants that share one resource id, as the fragment_signin case shows.
      final Object tag = view.getTag();
      // A recognised layout id paired with an untagged view is treated as a hard error and throws
      // RuntimeException. This differs from an unknown id, which quietly returns null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws IllegalArgumentException with the
      // received tag in the message, so no case falls through to the next. There is no default
      // branch, because apart from 0, which was excluded above, the lookup can only produce the 48
      // case labels.
      switch(localizedLayoutId) {
        // Because equals is called on the string literal, a tag object that is not a String simply
        // fails the match and reaches the throw. It does not cause a ClassCastException.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // Reached when the resource id is recognised but the tag belongs to another layout. An
          // example is a view tagged "layout/dg_item_task_0" passed together with
          // R.layout.activity_main.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMCHANNEL: {
          if ("layout/dg_item_channel_0".equals(tag)) {
            return new DgItemChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMDIALOGCHECKABLE: {
          if ("layout/dg_item_dialog_checkable_0".equals(tag)) {
            return new DgItemDialogCheckableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_dialog_checkable is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMDIALOGOPTION: {
          if ("layout/dg_item_dialog_option_0".equals(tag)) {
            return new DgItemDialogOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_dialog_option is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMDIALOGREACTIONADD: {
          if ("layout/dg_item_dialog_reaction_add_0".equals(tag)) {
            return new DgItemDialogReactionAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_dialog_reaction_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMDIALOGREACTIONENTRY: {
          if ("layout/dg_item_dialog_reaction_entry_0".equals(tag)) {
            return new DgItemDialogReactionEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_dialog_reaction_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMDIALOGREACTIONS: {
          if ("layout/dg_item_dialog_reactions_0".equals(tag)) {
            return new DgItemDialogReactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_dialog_reactions is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMEMOJIENTRY: {
          if ("layout/dg_item_emoji_entry_0".equals(tag)) {
            return new DgItemEmojiEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_emoji_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMEMOJIHEADER: {
          if ("layout/dg_item_emoji_header_0".equals(tag)) {
            return new DgItemEmojiHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_emoji_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMINSTRUCTION: {
          if ("layout/dg_item_instruction_0".equals(tag)) {
            return new DgItemInstructionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_instruction is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMREACTIONSLISTENTRY: {
          if ("layout/dg_item_reactions_list_entry_0".equals(tag)) {
            return new DgItemReactionsListEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_reactions_list_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMREACTIONSPAGEENTRY: {
          if ("layout/dg_item_reactions_page_entry_0".equals(tag)) {
            return new DgItemReactionsPageEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_reactions_page_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMSITE: {
          if ("layout/dg_item_site_0".equals(tag)) {
            return new DgItemSiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_site is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMTASK: {
          if ("layout/dg_item_task_0".equals(tag)) {
            return new DgItemTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMTRANSFERAGENT: {
          if ("layout/dg_item_transfer_agent_0".equals(tag)) {
            return new DgItemTransferAgentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_transfer_agent is invalid. Received: " + tag);
        }
        case  LAYOUT_DGITEMTRANSFERGROUP: {
          if ("layout/dg_item_transfer_group_0".equals(tag)) {
            return new DgItemTransferGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dg_item_transfer_group is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGASSIGNEDMENU: {
          if ("layout/dialog_assigned_menu_0".equals(tag)) {
            return new DialogAssignedMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_assigned_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGATTACHMENU: {
          if ("layout/dialog_attach_menu_0".equals(tag)) {
            return new DialogAttachMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_attach_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAVATARMENU: {
          if ("layout/dialog_avatar_menu_0".equals(tag)) {
            return new DialogAvatarMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_avatar_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGROUPNOTIFICATIONS: {
          if ("layout/dialog_group_notifications_0".equals(tag)) {
            return new DialogGroupNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_group_notifications is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLISTSELECTOR: {
          if ("layout/dialog_list_selector_0".equals(tag)) {
            return new DialogListSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_list_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMESSAGEMENU: {
          if ("layout/dialog_message_menu_0".equals(tag)) {
            return new DialogMessageMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_message_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVATEACCOUNT: {
          if ("layout/fragment_activate_account_0".equals(tag)) {
            return new FragmentActivateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_activate_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if ("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANNELS: {
          if ("layout/fragment_channels_0".equals(tag)) {
            return new FragmentChannelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_channels is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTCENTER: {
          if ("layout/fragment_contact_center_0".equals(tag)) {
            return new FragmentContactCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEACCOUNT: {
          if ("layout/fragment_delete_account_0".equals(tag)) {
            return new FragmentDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITTASK: {
          if ("layout/fragment_edit_task_0".equals(tag)) {
            return new FragmentEditTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMOJI: {
          if ("layout/fragment_emoji_0".equals(tag)) {
            return new FragmentEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSTRUCTIONS: {
          if ("layout/fragment_instructions_0".equals(tag)) {
            return new FragmentInstructionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMFA: {
          if ("layout/fragment_mfa_0".equals(tag)) {
            return new FragmentMfaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mfa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMFARECOVERY: {
          if ("layout/fragment_mfa_recovery_0".equals(tag)) {
            return new FragmentMfaRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mfa_recovery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEEDIT: {
          if ("layout/fragment_profile_edit_0".equals(tag)) {
            return new FragmentProfileEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREACTIONSADD: {
          if ("layout/fragment_reactions_add_0".equals(tag)) {
            return new FragmentReactionsAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reactions_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREACTIONSLIST: {
          if ("layout/fragment_reactions_list_0".equals(tag)) {
            return new FragmentReactionsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reactions_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREACTIONSPAGE: {
          if ("layout/fragment_reactions_page_0".equals(tag)) {
            return new FragmentReactionsPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reactions_page is invalid. Received: " + tag);
        }
        // This is the only layout accepting two tags, one for the default folder and one for
        // "layout-land", the landscape qualifier. A view tagged "layout-land/fragment_signin_0"
        // gets FragmentSigninBindingLandImpl and one tagged "layout/fragment_signin_0" gets
        // FragmentSigninBindingImpl. Both checks run before the throw, so either tag succeeds.
        case  LAYOUT_FRAGMENTSIGNIN: {
          if ("layout/fragment_signin_0".equals(tag)) {
            return new FragmentSigninBindingImpl(component, view);
          }
          // Adding another configuration variant of a layout means adding another tag check like
          // this one and another key in the tag map, with both pointing at the same resource id.
          if ("layout-land/fragment_signin_0".equals(tag)) {
            return new FragmentSigninBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKS: {
          if ("layout/fragment_tasks_0".equals(tag)) {
            return new FragmentTasksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tasks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSITES: {
          if ("layout/fragment_test_sites_0".equals(tag)) {
            return new FragmentTestSitesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_sites is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERAGENTS: {
          if ("layout/fragment_transfer_agents_0".equals(tag)) {
            return new FragmentTransferAgentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_agents is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERCOMMENT: {
          if ("layout/fragment_transfer_comment_0".equals(tag)) {
            return new FragmentTransferCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERGROUPS: {
          if ("layout/fragment_transfer_groups_0".equals(tag)) {
            return new FragmentTransferGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMEDIANEWAUDIO: {
          if ("layout/item_chat_media_new_audio_0".equals(tag)) {
            return new ItemChatMediaNewAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_media_new_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATMEDIAVOICE: {
          if ("layout/item_chat_media_voice_0".equals(tag)) {
            return new ItemChatMediaVoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_media_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATREFERRAL: {
          if ("layout/item_chat_referral_0".equals(tag)) {
            return new ItemChatReferralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_referral is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHATSTORY: {
          if ("layout/item_chat_story_0".equals(tag)) {
            return new ItemChatStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_story is invalid. Received: " + tag);
        }
      }
    }
    // Only unrecognised resource ids reach this line, because every recognised id either returns a
    // binding from its case or throws.
    return null;
  }

  /**
   * Overload for a layout whose root is an array of views. For every input it returns null, after
   * at most checking that a recognised layout's first view carries a tag, so no binding class of
   * this mapper is built from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same step from resource id to local number as in the single-view method, with 0 for
    // unknown ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As with a single view, a recognised id whose first view has no tag throws instead of
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every call that does not throw ends here, whether the id was recognised or not.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, so "layout-land/fragment_signin_0" gives
   * R.layout.fragment_signin. Both signin tags give the same id, which makes the mapping
   * many-to-one, so an id cannot be turned back into a unique tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unrecognised tag produces, so callers see one answer
    // for both cases.
    if (tag == null) {
      return 0;
    }
    // The nested class, and with it its map, is initialised on its first use, which is the first
    // call that gets past the null check, rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer, which becomes 0 here instead of being unboxed, since
    // unboxing null would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name, so 3 gives "viewModel" and 1 gives "fragment". Any
   * id outside 0 to 3 returns null, because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like the tag map, this table is initialised on the first access to InnerBrLookup, not when
    // the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists other mappers whose layouts and variables apps using this one also depend on. Each call
   * builds a new list holding new mapper instances, with the library's base adapters mapper first
   * and then the SDK package's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two entries added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified because this class and both dependencies share the simple name
    // DataBinderMapperImpl, so they cannot all be imported by that name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Second dependency, taken from an SDK module's own package, so that layouts and variables
    // declared in that module can be resolved as well.
    result.add(new com.fensanix.mobile.sdk.firebase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from variable id to name, with four entries for ids 0 to 3, read only by
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Each put uses a distinct id, so no entry overwrites an earlier one and the table holds
      // exactly these four names.
      sKeys.put(0, "_all");
      sKeys.put(1, "fragment");
      sKeys.put(2, "view");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Table from tag string to R.layout id, read only by getLayoutId. It holds 49 keys for 48
   * layouts because fragment_signin has both a "layout/" and a "layout-land/" tag. Its tags have
   * to match the strings checked in getDataBinder, or a tag would resolve to an id whose switch
   * case then rejects it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 49 equals the number of keys put below. It is only a sizing hint,
     * because HashMap still resizes past its load factor rather than refusing entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/dg_item_channel_0", R.layout.dg_item_channel);
      sKeys.put("layout/dg_item_dialog_checkable_0", R.layout.dg_item_dialog_checkable);
      sKeys.put("layout/dg_item_dialog_option_0", R.layout.dg_item_dialog_option);
      sKeys.put("layout/dg_item_dialog_reaction_add_0", R.layout.dg_item_dialog_reaction_add);
      sKeys.put("layout/dg_item_dialog_reaction_entry_0", R.layout.dg_item_dialog_reaction_entry);
      sKeys.put("layout/dg_item_dialog_reactions_0", R.layout.dg_item_dialog_reactions);
      sKeys.put("layout/dg_item_emoji_entry_0", R.layout.dg_item_emoji_entry);
      sKeys.put("layout/dg_item_emoji_header_0", R.layout.dg_item_emoji_header);
      sKeys.put("layout/dg_item_instruction_0", R.layout.dg_item_instruction);
      sKeys.put("layout/dg_item_reactions_list_entry_0", R.layout.dg_item_reactions_list_entry);
      sKeys.put("layout/dg_item_reactions_page_entry_0", R.layout.dg_item_reactions_page_entry);
      sKeys.put("layout/dg_item_site_0", R.layout.dg_item_site);
      sKeys.put("layout/dg_item_task_0", R.layout.dg_item_task);
      sKeys.put("layout/dg_item_transfer_agent_0", R.layout.dg_item_transfer_agent);
      sKeys.put("layout/dg_item_transfer_group_0", R.layout.dg_item_transfer_group);
      sKeys.put("layout/dialog_assigned_menu_0", R.layout.dialog_assigned_menu);
      sKeys.put("layout/dialog_attach_menu_0", R.layout.dialog_attach_menu);
      sKeys.put("layout/dialog_avatar_menu_0", R.layout.dialog_avatar_menu);
      sKeys.put("layout/dialog_group_notifications_0", R.layout.dialog_group_notifications);
      sKeys.put("layout/dialog_list_selector_0", R.layout.dialog_list_selector);
      sKeys.put("layout/dialog_message_menu_0", R.layout.dialog_message_menu);
      sKeys.put("layout/fragment_activate_account_0", R.layout.fragment_activate_account);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_channels_0", R.layout.fragment_channels);
      sKeys.put("layout/fragment_contact_center_0", R.layout.fragment_contact_center);
      sKeys.put("layout/fragment_delete_account_0", R.layout.fragment_delete_account);
      sKeys.put("layout/fragment_edit_task_0", R.layout.fragment_edit_task);
      sKeys.put("layout/fragment_emoji_0", R.layout.fragment_emoji);
      sKeys.put("layout/fragment_instructions_0", R.layout.fragment_instructions);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_mfa_0", R.layout.fragment_mfa);
      sKeys.put("layout/fragment_mfa_recovery_0", R.layout.fragment_mfa_recovery);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_profile_edit_0", R.layout.fragment_profile_edit);
      sKeys.put("layout/fragment_reactions_add_0", R.layout.fragment_reactions_add);
      sKeys.put("layout/fragment_reactions_list_0", R.layout.fragment_reactions_list);
      sKeys.put("layout/fragment_reactions_page_0", R.layout.fragment_reactions_page);
      // These two keys differ only in their folder prefix and map to the same id. That prefix is
      // what getDataBinder later uses to choose between the two signin binding classes.
      sKeys.put("layout/fragment_signin_0", R.layout.fragment_signin);
      sKeys.put("layout-land/fragment_signin_0", R.layout.fragment_signin);
      sKeys.put("layout/fragment_tasks_0", R.layout.fragment_tasks);
      sKeys.put("layout/fragment_test_sites_0", R.layout.fragment_test_sites);
      sKeys.put("layout/fragment_transfer_agents_0", R.layout.fragment_transfer_agents);
      sKeys.put("layout/fragment_transfer_comment_0", R.layout.fragment_transfer_comment);
      sKeys.put("layout/fragment_transfer_groups_0", R.layout.fragment_transfer_groups);
      sKeys.put("layout/item_chat_media_new_audio_0", R.layout.item_chat_media_new_audio);
      sKeys.put("layout/item_chat_media_voice_0", R.layout.item_chat_media_voice);
      sKeys.put("layout/item_chat_referral_0", R.layout.item_chat_referral);
      // Last entry, which completes the rule that every layout in the sparse table above has at
      // least one tag key here.
      sKeys.put("layout/item_chat_story_0", R.layout.item_chat_story);
    }
  }
}
