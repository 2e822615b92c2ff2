<%@ page pageEncoding="UTF-8" import="aisl.model.Message, java.util.Collection" %>
<table>
    <tr><th>#</th><th>Title</th><th>Author</th><th>Text</th></tr>
<% for (Message message : (Collection<Message>) request.getAttribute("messages")) { %>
    <tr>
        <td><%= message.getId() %></td>
        <td><%= message.getTitle() %></td>
        <td><%= message.getAuthor() == null ? "" : message.getAuthor().getLogin() %></td>
        <td><%= message.getText() %></td>
    </tr>
<% } %>
</table>
