/*
 * Holds a page of linked users from the "users" array, with the overall linked-user count and the
 * page count from snake_case JSON keys. Every field has both a getter and a setter.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.LinkedUserModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LinkedUserResponse {
    @SerializedName("users")
    private List<LinkedUserModel> users;

    @SerializedName("total_linked_users")
    private int total_linked_users;

    /**
     * Read from the key "total_pages", unlike the "totalPages" key used by the other list
     * responses here.
     */
    @SerializedName("total_pages")
    private int total_pages;

    public int getTotal_linked_users() {
        return total_linked_users;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public List<LinkedUserModel> getUsers() {
        return users;
    }

    /*************************Setters **********************/

    public void setTotal_linked_users(int total_linked_users) {
        this.total_linked_users = total_linked_users;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public void setUsers(List<LinkedUserModel> users) {
        this.users = users;
    }
}
