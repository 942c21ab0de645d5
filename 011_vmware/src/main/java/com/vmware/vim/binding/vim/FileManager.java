package com.vmware.vim.binding.vim;

import com.vmware.vim.binding.vim.version.version2;
import com.vmware.vim.binding.vim.version.version5;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * Operations used to manipulate datastore files.
 *
 */
@wsdlName("FileManager")
@versionClass(version2.class)
@managed
@fullyQualifiedVmodlName("vim.FileManager")
public interface FileManager extends ManagedObject {

    /*  Methods  */

    /**
     * Changes ownership of the file/directory.
     *
     *
     * @param name       File or directory name.
     * @param datacenter Datacenter where the file/directory is located.
     * @param owner      Name of new owner.
     *
     */
    @wsdlName("ChangeOwner")
    @versionClass(version5.class)
    @faults({ "InvalidDatastore", "FileFault", "UserNotFound" })
    @privilege("dynamic")
    void changeOwner(
                         @name("name")
                         @versionClass(version5.class)
                         String name,
                         @name("datacenter")
                         @versionClass(version5.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference datacenter,
                         @name("owner")
                         @versionClass(version5.class)
                         String owner,
                         Future<Void> result);


    /**
     * Copies a non-virtual machine file (for example, iso image) in the datastore and returns
     * a task you can monitor for the copy operation.
     * throw InvalidDatastore if the method is unsuccessful.
     * throw FileFault if the file cannot be accessed by the server.
     *
     *
     * @param sourceName             This is a datastore path to the source directory or file to be copied.
     * @param sourceDatacenter       This is the datacenter of the source path.
     *                               Specify a value for this parameter if the source path belongs to a
     *                               different datacenter from the destination path.
     * @param destinationName        The datastore path to the destination
     *                               directory or file to copy to.
     * @param destinationDatacenter  This is the datacenter of the destination path.
     *                               Specify a value for this parameter if the destination path
     *                               is on a different datacenter from the source path.
     * @param force                  Force overwriting files that already exist.
     *                               True: Destination file will be overwritten
     *                               (without prompt) if it exists.
     *                               False: Copy operation will fail if the
     *                               destination file already exists.
     *
     * @param task Receives the task reference.
     */
    @wsdlName("CopyDatastoreFile_Task")
    @versionClass(version2.class)
    @task
    @faults({ "InvalidDatastore", "FileFault" })
    @privilege("dynamic")
    void copyFile(
                         @name("sourceName")
                         @versionClass(version2.class)
                         String sourceName,
                         @name("sourceDatacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference sourceDatacenter,
                         @name("destinationName")
                         @versionClass(version2.class)
                         String destinationName,
                         @name("destinationDatacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference destinationDatacenter,
                         @name("force")
                         @versionClass(version2.class)
                         @optional
                         Boolean force,
                         @managedObjectType("com.vmware.vim.binding.vim.Task")
                         Future<ManagedObjectReference> task);


    /**
     * Copies a file of the given {@link FileManager.FileType} and returns a task you can
     * monitor for the copy operation.
     * throw FileFault if the requested file cannot be accessed by the server.
     * throw InvalidDatastore if the requested datastore is currently not accessible
     *
     *
     * @param sourceDatacenter      This is the datacenter of the source path.
     *                              Specify a value for this parameter if the source path belongs to a
     *                              datacenter that's different from the destination path.
     * @param sourcePath            This is a datastore path of the source directory or file to be
     *                              copied.
     * @param destinationDatacenter This is the datacenter of the destination path.
     *                              Specify a value for this parameter if the destination path
     *                              belongs to a datacenter that's different from the source path.
     * @param destinationPath       The destination datastore path to the directory or file to copy to.
     * @param force                 Force overwriting files that already exist.
     *                              True: Destination file will be overwritten
     *                              (without prompt) if it exists.
     *                              False: Copy operation will fail if the
     *                              destination file already exists.
     *
     * @param fileType  Type of {@link FileManager.FileType} being copied
     * @param task      Receives the task reference.
     */
    @wsdlName("Copy_Task")
    @versionClass(version2.class)
    @task
    @faults({ "InvalidDatastore", "FileFault" })
    @internal
    @privilege("dynamic")
    void
    copy(
                         @name("sourceDatacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference sourceDatacenter,
                         @name("sourcePath")
                         @versionClass(version2.class)
                         String sourcePath,
                         @name("destinationDatacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference destinationDatacenter,
                         @name("destinationPath")
                         @versionClass(version2.class)
                         String destinationPath,
                         @name("force")
                         @versionClass(version2.class)
                         boolean force,
                         @name("fileType")
                         @versionClass(version2.class)
                         String fileType,  // ENUM: FileType
                         @managedObjectType("com.vmware.vim.binding.vim.Task")
                         Future<ManagedObjectReference> task);


    /**
     * Deletes the specified file/directory and returns a task you can monitor for the delete
     * operation.
     * throw InvalidDatastore if the method is unsuccessful.
     * throw FileFault if the file cannot be accessed by the server
     *
     *
     * @param name       Datastore path to the file/directory to be deleted.
     * @param datacenter This is the datacenter of the path.
     *                   Specify a value for this parameter if the path is on a datacenter other than the
     *                   default datacenter.
     *
     * @param task Receives the task reference.
     */
    @wsdlName("DeleteDatastoreFile_Task")
    @versionClass(version2.class)
    @task
    @faults({ "InvalidDatastore", "FileFault" })
    @privilege("dynamic")
    void deleteFile(
                         @name("name")
                         @versionClass(version2.class)
                         String name,
                         @name("datacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference datacenter,
                         @managedObjectType("com.vmware.vim.binding.vim.Task")
                         Future<ManagedObjectReference> task);


    /**
     * Deletes a file of the given {@link FileManager.FileType} and returns a task you can
     * monitor for the delete operation.
     * throw InvalidDatastore if the method is unsuccessful.
     * throw FileFault if the file cannot be accessed by the server.
     *
     *
     * @param datacenter    This is the datacenter of the file path.
     *                      Specify a value for this parameter if the file path is on a datacenter
     *                      other than the default datacenter.
     *
     * @param datastorePath Datastore path to the file/directory to be deleted.
     * @param fileType      Type of {@link FileManager.FileType} being deleted
     *
     * @param task          Receives the task reference.
     */
    @wsdlName("Delete_Task")
    @versionClass(version2.class)
    @task
    @faults({ "InvalidDatastore", "FileFault" })
    @internal
    @privilege("dynamic")
    void
    delete(
                         @name("datacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference datacenter,
                         @name("datastorePath")
                         @versionClass(version2.class)
                         String datastorePath,
                         @name("fileType")
                         @versionClass(version2.class)
                         String fileType,  // ENUM: FileType
                         @managedObjectType("com.vmware.vim.binding.vim.Task")
                         Future<ManagedObjectReference> task);

    /**
     * Creates a directory on a datastore.
     * throw InvalidDatastore if the datastore is currently not accessible.
     * throw FileFault if the file or directory cannot be accessed by the server or
     * if the destination directory name contains invalid characters.
     *
     *
     * @param name                    Datastore path to the directory.
     * @param datacenter              This is the datacenter of the destination path.
     *                                Specify a value for this parameter if the destination path is on
     *                                a datacenter different from the default datacenter.
     * @param createParentDirectories Create any needed parent directories that are missing if 'true'
     *                                otherwise fail.
     *
     */
    @wsdlName("MakeDirectory")
    @versionClass(version2.class)
    @faults({ "InvalidDatastore", "FileFault" })
    @privilege("dynamic")
    void makeDirectory(
                         @name("name")
                         @versionClass(version2.class)
                         String name,
                         @name("datacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference datacenter,
                         @name("createParentDirectories")
                         @versionClass(version2.class)
                         @optional
                         Boolean createParentDirectories,
                         Future<Void> result);


    /**
     * Moves a non-virtual machine file, for example, an iso image, to another location in the datastore and
     * returns a task you can monitor for the move operation.
     * throw InvalidDatastore if the file cannot be accessed by the server.
     * throw FileFault if the file cannot be accessed by the server.
     *
     *
     * @param sourceName            The datastore path to the source directory or file to be moved.
     * @param sourceDatacenter      This is the datacenter of the source path.
     *                              Specify a value for this parameter if the source path is not on the default
     *                              datacenter.
     * @param destinationName       The datastore path to the destination directory or file to be moved to.
     * @param destinationDatacenter This is the datacenter of the destination path.
     *                              Specify a value for this parameter if the destination path is on a
     *                              datacenter other than the source datacenter.
     * @param force                 Force overwriting files that already exist.
     *                              True: Destination file will be overwritten
     *                              (without prompt) if it exists.
     *                              False: Move operation will fail if the destination file already exists.
     *
     * @param task Receives the task reference.
     */
    @wsdlName("MoveDatastoreFile_Task")
    @versionClass(version2.class)
    @task
    @faults({ "InvalidDatastore", "FileFault" })
    @privilege("dynamic")
    void moveFile(
                         @name("sourceName")
                         @versionClass(version2.class)
                         String sourceName,
                         @name("sourceDatacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference sourceDatacenter,
                         @name("destinationName")
                         @versionClass(version2.class)
                         String destinationName,
                         @name("destinationDatacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference destinationDatacenter,
                         @name("force")
                         @versionClass(version2.class)
                         @optional
                         Boolean force,
                         @managedObjectType("com.vmware.vim.binding.vim.Task")
                         Future<ManagedObjectReference> task);


    /**
     * Moves a file of the given {@link FileManager.FileType} and returns a task you can
     * monitor for the move operation.
     * throw InvalidDatastore if the file cannot be accessed by the server.
     * throw FileFault if the file cannot be accessed by the server.
     *
     *
     * @param sourceDatacenter      This is the datacenter of the source path.
     *                              Specify a value for this parameter if the source path is not on the default
     *                              datacenter.
     * @param sourcePath            The datastore path to the source directory or file to be moved.
     * @param destinationDatacenter This is the datacenter of the destination path.
     *                              Specify a value for this parameter if the destination path is on a
     *                              datacenter other than the source datacenter.
     * @param destinationPath       The datastore path to the destination directory or file to be moved to.
     * @param force                 Force overwriting files that already exist.
     *                              True: Destination file will be overwritten
     *                              (without prompt) if it exists.
     *                              False: Move operation will fail if the destination file already exists.
     *
     * @param fileType  Type of {@link FileManager.FileType} being moved
     * @param task      Receives the task reference.
     */
    @wsdlName("Move_Task")
    @versionClass(version2.class)
    @task
    @faults({ "InvalidDatastore", "FileFault" })
    @internal
    @privilege("dynamic")
    void
    move(
                         @name("sourceDatacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference sourceDatacenter,
                         @name("sourcePath")
                         @versionClass(version2.class)
                         String sourcePath,
                         @name("destinationDatacenter")
                         @versionClass(version2.class)
                         @optional
                         @managedObjectType("com.vmware.vim.binding.vim.Datacenter")
                         @privilege("System.View")
                         ManagedObjectReference destinationDatacenter,
                         @name("destinationPath")
                         @versionClass(version2.class)
                         String destinationPath,
                         @name("force")
                         @versionClass(version2.class)
                         boolean force,
                         @name("fileType")
                         @versionClass(version2.class)
                         String fileType,  // ENUM: FileType
                         @managedObjectType("com.vmware.vim.binding.vim.Task")
                         Future<ManagedObjectReference> task);


    /**
     * Argument constants that define the type of
     * {@link FileManager.FileType} being passed as an argument to a function.
     */
    @wsdlName("FileManagerFileType")
    @versionClass(version2.class)
    @internal
    public enum FileType {
        /**
         * copy, delete and move take fileType as a plain String tagged with this enum. The
         * compiler therefore does not check that a passed value is one of these constants.
         */
        File, VirtualDisk
    }


}
