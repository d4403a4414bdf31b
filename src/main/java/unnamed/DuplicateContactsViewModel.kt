/*
 * Finds duplicate device contacts and merges a chosen group of them. loadContacts reads phone and
 * email rows into maps keyed by contact id, builds one ContactModel per contact and publishes that
 * list. It then runs four grouping passes on Dispatchers.Default, and each pass streams its groups
 * into its own list through addIfActive under lock. mergeGroup checks a group, pins its raw
 * contacts together with aggregation exceptions in one batch, and on success removes the group
 * from groups and recounts the selection. findDuplicateGroups runs the same passes without
 * callbacks and only returns how many groups they found.
 */
package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.CancellationSignal
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.zenbevex.superapp.presentation.app.App
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactModel
import com.zenbevex.superapp.presentation.fragments.duplicates.contacts.adapter.model.ContactsListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext

class DuplicateContactsViewModel(
    application: ActivityViewModel
) : BaseViewModel(application) {

    /**
     * Number of entries in groups whose isSelected is true, recomputed from zero by updateCount.
     */
    val countState = MutableLiveData(0)
    /**
     * Same MutableLiveData object as countState; the same holds for the other Observable fields.
     */
    val countObservable = countState

    /**
     * False while a load is running, and true once all four grouping passes have finished for that
     * load.
     */
    val progressState = MutableLiveData(false)
    val progressObservable = progressState

    /**
     * Holds the flat list of loaded contacts that loadContacts publishes, not the grouped results.
     */
    val groupsState = MutableLiveData<List<ContactModel>>(ArrayList())
    val groupsObservable = groupsState

    /**
     * mergeGroup removes merged groups from this list and updateCount counts its selected entries;
     * both do so on the main thread, outside lock.
     */
    var groups: MutableList<ContactsListModel> = ArrayList()

    /**
     * Each of these four lists is filled by one grouping pass through addIfActive, and
     * getPendingCount adds up their sizes.
     */
    val nameGroups: MutableList<ContactsListModel> = ArrayList()
    val emailGroups: MutableList<ContactsListModel> = ArrayList()
    val phoneGroups: MutableList<ContactsListModel> = ArrayList()
    val exactGroups: MutableList<ContactsListModel> = ArrayList()

    /**
     * Guards resultGroups and the four category lists, so clearing, adding and counting never
     * interleave.
     */
    private val lock = Any()
    private val resultGroups: MutableList<ContactsListModel> = ArrayList()
    @Volatile
    private var isActive = false
    private var isSearching = false
    var addedCount = 0
    /**
     * loadContacts sets this to the number of contacts it loaded.
     */
    var mergedCount = 0

    /** Set once the first load has started, so a recreated view does not load again. */
    var loadingStarted = false

    /**
     * Loads the contacts and sorts them into the four duplicate categories: exact, email, phone,
     * then name, each after the previous one.
     */
    suspend fun loadContacts(androidContext: Context) {
        // Set before the clear so that addIfActive accepts the groups this run produces.
        isActive = true
        // All five collections are cleared inside one block on lock, so code synchronized on it
        // sees none or all cleared.
        synchronized(lock) {
            resultGroups.clear()
            nameGroups.clear()
            emailGroups.clear()
            phoneGroups.clear()
            exactGroups.clear()
        }
        // False tells observers a load is in progress, and the final step sets it back to true.
        withContext(Dispatchers.Main.immediate) { progressState.value = false }
        // Calls the three-argument companion overload on IO, asking for photo URIs and passing no
        // per-contact callback.
        val contacts = withContext(Dispatchers.IO) { loadContacts(androidContext, true, null) }
        // Stops if the coroutine was cancelled during the query, and the next line stops if
        // isActive has been cleared.
        coroutineContext.ensureActive()
        if (!isActive) return
        withContext(Dispatchers.Main.immediate) {
            // toList publishes a snapshot, so the passes below do not change the list that
            // observers hold.
            groupsState.value = contacts.toList()
            mergedCount = contacts.size
        }
        // The passes call markMatch and set matchedValue on the shared ContactModel objects in
        // contacts, so each pass runs on objects that earlier passes have already marked. Groups
        // appear in the category lists while this block runs, so getPendingCount can grow during
        // it.
        withContext(Dispatchers.Default) {
            groupByExactMatch(contacts) { addIfActive(exactGroups, it) }
            groupByEmail(contacts) { addIfActive(emailGroups, it) }
            groupByPhone(contacts) { addIfActive(phoneGroups, it) }
            groupByName(contacts) { addIfActive(nameGroups, it) }
        }
        coroutineContext.ensureActive()
        if (!isActive) return
        // Set only after all grouping steps finish and isActive is still true.
        withContext(Dispatchers.Main.immediate) { progressState.value = true }
    }

    /**
     * The isActive check and the add happen under the same lock as the clear in loadContacts, so a
     * group from this run cannot slip in halfway through a clear.
     */
    private fun addIfActive(list: MutableList<ContactsListModel>, model: ContactsListModel) {
        synchronized(lock) {
            if (isActive) list.add(model)
        }
    }

    /**
     * Resolves one raw contact per contact id and links every other one to the primary's raw
     * contact. It throws on any failure, and mergeGroup turns that into a false result.
     */
    private fun mergeRawContacts(
        contactIds: List<Long>,
        primaryId: Long,
        contentResolver: ContentResolver
    ) {
        // Builds one placeholder per id: ids [5, 9, 12] give "CONTACT_ID IN (?,?,?) AND DELETED =
        // 0" with the arguments "5", "9", "12".
        val selection = buildString {
            append(ContactsContract.RawContacts.CONTACT_ID)
            append(" IN (")
            append(contactIds.joinToString(",") { "?" })
            append(") AND ")
            append(ContactsContract.RawContacts.DELETED)
            append(" = 0")
        }
        val rawIdByContactId = LinkedHashMap<Long, Long>(contactIds.size)
        contentResolver.query(
            ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(ContactsContract.RawContacts._ID, ContactsContract.RawContacts.CONTACT_ID),
            selection,
            contactIds.map(Long::toString).toTypedArray(),
            null
        )?.use { cursor ->
            val idIndex = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts._ID)
            val contactIdIndex = cursor.getColumnIndexOrThrow(ContactsContract.RawContacts.CONTACT_ID)
            while (cursor.moveToNext()) {
                val contactId = cursor.getLong(contactIdIndex)
                // A contact may have several raw contacts, and only the first non-deleted one
                // returned for each contact id is kept.
                if (contactId !in rawIdByContactId) {
                    rawIdByContactId[contactId] = cursor.getLong(idIndex)
                }
            }
        }
        // Map keys can only be ids from contactIds, so equal sizes mean every id resolved; a
        // contact with no live raw contact stops the whole merge before anything is written.
        if (rawIdByContactId.size != contactIds.size) {
            error("Could not resolve every raw contact in duplicate group")
        }

        // mergeGroup requires primaryId to be in contactIds, so after the size check this lookup
        // always finds a value.
        val primaryRawId = rawIdByContactId[primaryId] ?: error("Required value was null.")

        // Keep every other raw contact of the group together with the primary one
        val operations = contactIds.asSequence()
            .filter { contactId -> contactId != primaryId }
            .map { contactId ->
                ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI)
                    .withValue(
                        ContactsContract.AggregationExceptions.TYPE,
                        ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER
                    )
                    .withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, primaryRawId)
                    .withValue(
                        ContactsContract.AggregationExceptions.RAW_CONTACT_ID2,
                        rawIdByContactId.getValue(contactId)
                    )
                    .build()
            }
            .toCollection(ArrayList())

        // The operations are sent together in one applyBatch call; its exceptions propagate to the
        // runCatching in mergeGroup.
        contentResolver.applyBatch(ContactsContract.AUTHORITY, operations)
    }

    /**
     * Logs the exception class name and a reason cut to 200 characters, which falls back to the
     * class name when the message is null.
     */
    private fun reportError(throwable: Throwable) {
        val reason = throwable.message ?: throwable.javaClass.simpleName
        Analytics.getInstance().logEvent(
            event = "duplicate_contacts_merge_error",
            properties = mapOf(
                "error_type" to throwable.javaClass.simpleName,
                "reason" to reason.take(200)
            )
        )
    }

    /**
     * Returns false when the app context lookup throws or yields null. Only READ_CONTACTS is
     * checked, not write access.
     */
    fun hasContactsPermission(): Boolean {
        val context = try {
            App.getAppContext()
        } catch (e: Exception) {
            null
        } ?: return false
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun getPendingCount(): Int {
        // Reading all four sizes under lock keeps the sum consistent with a concurrent clear or
        // add.
        synchronized(lock) {
            return nameGroups.size + emailGroups.size + phoneGroups.size + exactGroups.size
        }
    }

    /**
     * Returns true only when the batch was applied; on success the group is removed from groups
     * and countState is recomputed.
     */
    suspend fun mergeGroup(
        group: ContactsListModel,
        contentResolver: ContentResolver
    ): Boolean {
        // Duplicate ids collapse here, so a group whose contacts are ids [4, 4] becomes [4] and
        // fails the size check below without any IO.
        val contactIds = group.contacts.map { it.id }.distinct()
        val primaryId = group.primaryId
        if (contactIds.size < 2 || primaryId !in contactIds) {
            reportError(IllegalStateException("Duplicate contact group has no valid primary contact"))
            return false
        }

        // runCatching turns any exception from the query or the batch into a failed Result instead
        // of letting it propagate.
        val result = withContext(Dispatchers.IO) {
            runCatching {
                mergeRawContacts(contactIds, primaryId, contentResolver)
            }
        }
        result.exceptionOrNull()?.let(::reportError)
        if (result.isSuccess) {
            // groups and countState are changed only on the main thread, because LiveData.setValue
            // requires it.
            withContext(Dispatchers.Main) {
                groups.remove(group)
                updateCount()
            }
        }

        return result.isSuccess
    }

    fun updateCount() {
        // Counting up from zero notifies active observers of each intermediate value; for example,
        // three groups with two selected emit 0, 1 and 2.
        countState.value = 0
        groups.forEach { model: ContactsListModel ->
            if (model.isSelected) {
                countState.value = countState.value!! + 1
            }
        }
    }

    /**
     * Static helpers that work on a Context or ContentResolver alone, so findDuplicateGroups can
     * count duplicates without a view model instance.
     */
    companion object ContactsQueryHelper {

        // Cancels the running query once the calling coroutine is cancelled
        @OptIn(InternalCoroutinesApi::class)
        private suspend fun queryWithCancel(
            contentResolver: ContentResolver,
            uri: Uri,
            projection: Array<out String>
        ): Cursor? {
            val cancellationSignal = CancellationSignal()
            // onCancelling = true fires the handler as soon as the job starts cancelling, which
            // aborts the query in progress. coroutineContext.job throws when the context has no
            // Job.
            val cancellationHandle = coroutineContext.job.invokeOnCompletion(onCancelling = true) {
                cancellationSignal.cancel()
            }

            try {
                return contentResolver.query(uri, projection, null, null, null, cancellationSignal)
            } catch (exception: Exception) {
                // When the failure comes from cancellation, this rethrows it as a
                // CancellationException; otherwise the original exception is thrown.
                coroutineContext.ensureActive()
                throw exception
            } finally {
                // The handler is removed on every exit path, so it never fires for a query that
                // has already returned. Reading the returned cursor is not covered by the signal,
                // and callers check ensureActive in their loops instead.
                cancellationHandle.dispose()
            }
        }

        /**
         * Each contact is first removed from the candidates, so it is never compared with itself
         * or with contacts before it. Each of its phones starts a separate group, so one contact
         * can appear in several phone groups. Phones must match as exact strings after the
         * cleaning done in loadPhones.
         */
        suspend fun groupByPhone(list: MutableList<ContactModel>, y: ((ContactsListModel) -> Unit)?): MutableList<ContactsListModel> {
            val newLinkedList: MutableList<ContactsListModel> = ArrayList()
            val newLinkedList2 = list.toMutableList()
            for (contactModelToCompare in list) {
                coroutineContext.ensureActive()
                newLinkedList2.remove(contactModelToCompare)
                for (phone in contactModelToCompare.phones) {
                    coroutineContext.ensureActive()
                    val group = ContactsListModel()
                    val model = contactModelToCompare.copyModel()
                    group.contacts.add(model)
                    for (contactModel in newLinkedList2) {
                        coroutineContext.ensureActive()
                        if (contactModel.phones.contains(phone)) {
                            // last() is the most recently added entry, so on the first match this
                            // marks the starting copy, and after that it marks the previous match.
                            group.contacts.last().markMatch(phone)
                            contactModel.matchedValue = phone
                            group.contacts.add(contactModel.copyModel())
                            group.title = phone
                            // primaryId ends up as the id of the last contact added: if contacts
                            // 1, 2 and 3 share a phone, the group is [1, 2, 3] and its primary is
                            // 3.
                            group.primaryId = group.contacts.last().id
                        }
                    }
                    // Candidates equal to an entry of the group are removed, so they start no
                    // later group for the current contact; how well this works depends on
                    // ContactModel equality between a copy and its source.
                    newLinkedList2.removeAll(group.contacts)
                    // A group holding only the starting contact is dropped, and the callback runs
                    // once for each group that is kept.
                    if (group.contacts.size > 1) {
                        newLinkedList.add(group)
                        y?.invoke(group)
                    }
                }
            }
            return newLinkedList
        }

        /**
         * Groups contacts with identical names whose phone lists hold the same values and whose
         * email lists hold the same values. Blank names never match anything.
         */
        suspend fun groupByExactMatch(list: MutableList<ContactModel>, w: ((ContactsListModel) -> Unit)?): MutableList<ContactsListModel> {
            val newLinkedList: MutableList<ContactsListModel> = ArrayList()
            val newLinkedList2: MutableList<ContactModel> = list.toMutableList()
            for (contactModelToCompare in list) {
                coroutineContext.ensureActive()
                newLinkedList2.remove(contactModelToCompare)
                val group = ContactsListModel()
                val model = contactModelToCompare.copyModel()
                val name = contactModelToCompare.name
                group.contacts.add(model)
                group.title = name
                for (contactModel in newLinkedList2) {
                    coroutineContext.ensureActive()
                    // The blank check uses the trimmed name, but the comparison below is an exact,
                    // case-sensitive match on the untrimmed name.
                    if (name.trim().isNotEmpty()) {
                        val emailList: List<String> = contactModel.phones
                        val phones: List<String> = contactModel.emails
                        val emails: List<String> = contactModelToCompare.phones
                        val phones2: List<String> = contactModelToCompare.emails
                        // Equal sizes plus containsAll in both directions ignore order, but they
                        // do not count repeats, so [x, x, y] and [x, y, y] count as equal.
                        if (contactModel.name == name && phones.size == phones2.size && phones.containsAll(phones2) && phones2.containsAll(phones) && emailList.size == emails.size && emailList.containsAll(emails) && emails.containsAll(emailList)) {
                            group.contacts.last().markMatch(contactModelToCompare.matchWith(contactModel))
                            contactModel.markMatch(contactModel.matchWith(contactModelToCompare))
                            group.contacts.add(contactModel.copyModel())
                            group.primaryId = group.contacts.last().id
                        }
                    }
                }
                newLinkedList2.removeAll(group.contacts)
                if (group.contacts.size > 1) {
                    newLinkedList.add(group)
                    w?.invoke(group)
                }
            }
            return newLinkedList
        }

        /**
         * Runs the same loop as groupByExactMatch but compares names only, so a pair found by the
         * exact pass is also grouped here.
         */
        suspend fun groupByName(list: MutableList<ContactModel>, d: ((ContactsListModel) -> Unit)?): MutableList<ContactsListModel> {
            val newLinkedList: MutableList<ContactsListModel> = ArrayList()
            val newLinkedList2: MutableList<ContactModel> = list.toMutableList()
            for (contactModelToCompare in list) {
                coroutineContext.ensureActive()
                newLinkedList2.remove(contactModelToCompare)
                val group = ContactsListModel()
                val model = contactModelToCompare.copyModel()
                val stringToCompare = contactModelToCompare.name
                group.contacts.add(model)
                group.title = stringToCompare
                for (contactModel in newLinkedList2) {
                    coroutineContext.ensureActive()
                    if (stringToCompare.trim().isNotEmpty() && contactModel.name == stringToCompare) {
                        group.contacts.last().markMatch(contactModelToCompare.matchWith(contactModel))
                        contactModel.markMatch(contactModel.matchWith(contactModelToCompare))
                        group.contacts.add(contactModel.copyModel())
                        group.primaryId = group.contacts.last().id
                    }
                }
                newLinkedList2.removeAll(group.contacts)
                if (group.contacts.size > 1) {
                    newLinkedList.add(group)
                    d?.invoke(group)
                }
            }
            return newLinkedList
        }

        /**
         * Mirrors groupByPhone for emails, with no normalisation, so a different letter case
         * counts as a different address.
         */
        suspend fun groupByEmail(list: MutableList<ContactModel>, x: ((ContactsListModel) -> Unit)?): MutableList<ContactsListModel> {
            val newLinkedList: MutableList<ContactsListModel> = ArrayList()
            val newLinkedList2 = list.toMutableList()
            for (contactModelToCompare in list) {
                coroutineContext.ensureActive()
                newLinkedList2.remove(contactModelToCompare)
                for (email in contactModelToCompare.emails) {
                    coroutineContext.ensureActive()
                    val group = ContactsListModel()
                    val model = contactModelToCompare.copyModel()
                    group.contacts.add(model)
                    for (contactModel in newLinkedList2) {
                        coroutineContext.ensureActive()
                        if (contactModel.emails.contains(email)) {
                            group.contacts.last().markMatch(email)
                            contactModel.matchedValue = email
                            group.contacts.add(contactModel.copyModel())
                            group.title = email
                            group.primaryId = group.contacts.last().id
                        }
                    }
                    newLinkedList2.removeAll(group.contacts)
                    if (group.contacts.size > 1) {
                        newLinkedList.add(group)
                        x?.invoke(group)
                    }
                }
            }
            return newLinkedList
        }

        @SuppressLint("Range")
        suspend fun loadContacts(context: Context, includePhoto: Boolean, onContact: ((ContactModel) -> Unit)?): ArrayList<ContactModel> {
            val contacts = ArrayList<ContactModel>()
            val contentResolver = context.contentResolver
            val projection = buildList {
                add(ContactsContract.Contacts._ID)
                add(ContactsContract.Contacts.DISPLAY_NAME)
                if (includePhoto) {
                    add(ContactsContract.Contacts.PHOTO_URI)
                }
            }.toTypedArray()
            val phoneMap = loadPhones(contentResolver)
            val emailMap = loadEmails(contentResolver)
            var cursor = queryWithCancel(contentResolver, ContactsContract.Contacts.CONTENT_URI, projection)
            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(ContactsContract.Contacts._ID)
                val nameColumn = it.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME)
                // Without includePhoto the column index is -1, so photoUri stays null and no Uri
                // is built.
                val photoColumn = if (includePhoto)
                    it.getColumnIndexOrThrow(ContactsContract.Contacts.PHOTO_URI)
                else -1

                while (it.moveToNext()) {
                    coroutineContext.ensureActive()
                    // Ids are read as Int to match the map keys, then widened to Long for
                    // ContactModel.
                    val id = it.getInt(idColumn)
                    // A contact with no display name gets an empty string, which the name-based
                    // passes skip as blank.
                    val name = it.getString(nameColumn) ?: ""
                    var photoUri: String? = null
                    if (photoColumn >= 0) {
                        photoUri = it.getString(photoColumn)
                    }
                    var uri: Uri? = null
                    if (photoUri != null) {
                        uri = Uri.parse(photoUri)
                    }
                    val phones = ArrayList<String>()
                    if (phoneMap.containsKey(id)) {
                        phones.addAll(phoneMap[id]!!)
                    }
                    val emails = ArrayList<String>()
                    if (emailMap.containsKey(id)) {
                        emails.addAll(emailMap[id]!!)
                    }
                    val contact = ContactModel(id.toLong(), name, phones, emails, uri)
                    contacts.add(contact)
                    // The callback runs after each contact has been added, in cursor order.
                    onContact?.invoke(contact)
                }
            }
            return contacts
        }

        suspend fun loadEmails(contentResolver: ContentResolver): LinkedHashMap<Int, MutableList<String>> {
            val emailMap = LinkedHashMap<Int, MutableList<String>>()
            val cursor = queryWithCancel(
                contentResolver = contentResolver,
                uri = ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                projection = arrayOf(ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.DATA)
            )

            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.CONTACT_ID)
                val emailColumn = it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Email.DATA)

                while (it.moveToNext()) {
                    coroutineContext.ensureActive()
                    // Rows with a null address are skipped, and several rows for one contact build
                    // up in a single list in cursor order.
                    val email = it.getString(emailColumn) ?: continue
                    val emailList = emailMap.getOrPut(it.getInt(idColumn)) { ArrayList() }
                    emailList.add(email)
                }
            }

            return emailMap
        }

        suspend fun loadPhones(contentResolver: ContentResolver): LinkedHashMap<Int, MutableList<String>> {
            val phoneMap = LinkedHashMap<Int, MutableList<String>>()
            val cursor = queryWithCancel(
                contentResolver = contentResolver,
                uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection = arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER)
            )

            cursor?.use {
                val idColumn = it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
                val phoneColumn = it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)

                while (it.moveToNext()) {
                    coroutineContext.ensureActive()
                    // A null number becomes an empty string and is still added, unlike loadEmails,
                    // which skips null rows.
                    val phoneNumber = it.getString(phoneColumn) ?: ""
                    val phoneList = phoneMap.getOrPut(it.getInt(idColumn)) { ArrayList() }
                    // Only spaces, hyphens and parentheses are removed: "(555) 010-2000" becomes
                    // "5550102000", while "+" and "." are kept.
                    phoneList.add(
                        phoneNumber.replace(" ", "")
                            .replace("-", "")
                            .replace("(", "")
                            .replace(")", "")
                    )
                }
            }

            return phoneMap
        }

        @SuppressLint("Range")
        suspend fun findDuplicateGroups(context: Context): Int {
            var count = 0
            // Loads without photos; errors here happen outside the try and propagate to the
            // caller.
            val contacts = loadContacts(context, false, null)
            try {
                count += groupByExactMatch(contacts, null).size
                count += groupByEmail(contacts, null).size
                count += groupByPhone(contacts, null).size
                count += groupByName(contacts, null).size
            } catch (e: CancellationException) {
                // Rethrown so that cancellation still reaches the caller instead of being treated
                // like an ordinary failure.
                throw e
            } catch (e: Exception) {
                // The count gathered so far is returned
            }
            return count
        }
    }
}
